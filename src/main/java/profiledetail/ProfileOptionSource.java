package profiledetail;

/**
 * Where the profile option screen keeps its stored values.
 */
public interface ProfileOptionSource {
}
