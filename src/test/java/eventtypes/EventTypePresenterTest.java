package eventtypes;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.valtevel.woworker.beans.EventType;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import location.LocationScreen;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.util.ResponseParser;
import strings.StringDecoder;

// The event type picker keeps the chosen type first, filters by title and picks a lone match.
@RunWith(RobolectricTestRunner.class)
public class EventTypePresenterTest {

    private final List<String> selected = new ArrayList<>();
    private final RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
    private final LocationScreen view = (LocationScreen) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[]{LocationScreen.class}, (proxy, method, args) -> {
                switch (method.getName()) {
                    case "getContext": return RuntimeEnvironment.getApplication();
                    case "getActivity": return Robolectric.buildActivity(Activity.class).get();
                    case "getRecyclerView": return list;
                    case "onEventTypeSelected": selected.add(((EventType) args[0]).getTitle()); return null;
                    default: return null;
                }
            });

    private List<String> shown() {
        List<String> titles = new ArrayList<>();
        for (EventType type : ((EventTypeAdapter) list.getAdapter()).getItems()) titles.add(type.getTitle());
        return titles;
    }

    @Test
    public void chosenTypeStaysFirstAndTheListFiltersByTitle() throws Exception {
        Bundle extras = new Bundle();
        EventType chosen = new Gson().fromJson("{\"id\":\"9\",\"title\":\"Old Party\"}", EventType.class);
        extras.putBoolean(StringDecoder.decode(-508994523992806L), true);
        extras.putSerializable(StringDecoder.decode(-509041768633062L), chosen);
        String reply = new JSONObject().put(StringDecoder.decode(-130908552925926L), 1)
                .put(StringDecoder.decode(-130938617696998L), 1)
                .put(StringDecoder.decode(-135998089171686L), new JSONArray("[{\"id\":\"1\",\"title\":\"Training\"},"
                        + "{\"id\":\"2\",\"title\":\"Team party\"}]")).toString();
        EventTypePresenter presenter = new EventTypePresenter(view);
        presenter.restoreState(extras);
        presenter.onDataLoaded(ResponseParser.parseEventTypes(reply));
        assertEquals(List.of("Old Party", "Training", "Team party"), shown());

        presenter.filter("PARTY", true);
        assertEquals(List.of("Old Party", "Team party"), shown());
        presenter.filter("train", true);
        assertEquals(List.of("Training"), shown());
        presenter.filter("train", true);
        assertEquals(List.of("Training"), selected);
    }

    @Test
    public void filteringBeforeAnyDataShowsAnEmptyList() {
        new EventTypePresenter(view).filter("party", true);
        assertEquals(List.of(), shown());
    }
}
