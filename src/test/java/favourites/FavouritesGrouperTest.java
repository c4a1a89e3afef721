package favourites;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valtevel.woworker.beans.Favourite;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// Favourites are grouped by type and kept only when the search text is in their title or text.
@RunWith(RobolectricTestRunner.class)
public class FavouritesGrouperTest {

    @Test
    public void aFavouriteWithoutTextIsLeftOutWhenItsTitleDoesNotMatch() {
        ArrayList<Favourite> favourites = new Gson().fromJson(
                "[{\"type\":0,\"title\":\"Summer party\"},{\"type\":0,\"title\":\"Budget\",\"text\":\"party costs\"}]",
                new TypeToken<ArrayList<Favourite>>() {}.getType());
        FavouritesGrouper grouper = new FavouritesGrouper(favourites, "costs");
        assertEquals(1, grouper.getChildCount(0));
        assertEquals("Budget", grouper.getFavourite(0, 0).getTitle());
    }
}
