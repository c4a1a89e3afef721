package categories;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import app.base.BaseFragment;
import app.fragments.AreaDetailFactory;
import app.fragments.AreaIdFactory;
import app.fragments.AreaListFactory;
import app.fragments.CategoryAreaFactory;
import app.fragments.CategoryKindFactory;
import app.fragments.CategoryTypeFactory;
import app.fragments.CompanyAreaFactory;
import app.fragments.IndividualAreaFactory;
import app.fragments.TypedFactory;
import app.fragments.TypedOrDefaultFactory;
import app.fragments.WorkflowFactory;
import factory.FragmentFactory;
import feed.CategoryListener;

/**
 * Keeps one screen factory per category type. The registered types are the known category
 * types (getIds), and createFragment builds the screen of a type for the parent category and
 * area given at construction. The no-arg form registers the same types with no category or area,
 * for callers that only read the ids.
 */
public class BaseCategoryIds implements FragmentFactory {

    /**
     * LinkedHashMap keeps registration order, which getIds returns. Putting a type again replaces
     * its factory but keeps its first position.
     */
    private final LinkedHashMap<Integer, app.fragments.FragmentFactory> factories = new LinkedHashMap<>();

    public BaseCategoryIds() {
        // The factories are still built, with a null category and area.
        this(null, null);
    }

    /**
     * Each factory is built once with this parent and area, so screens for another category or
     * area need a new instance.
     */
    public BaseCategoryIds(Category parent, CompanyArea area) {
        // Paired types: the second of each pair opens the wiki view listing the first type's
        // children (see WikiCategoryPresenterImpl); the factory itself picks the screen.
        CategoryKindFactory feedOrWiki = new CategoryKindFactory(area, parent);
        // One factory instance serves both types of the pair.
        factories.put(1, feedOrWiki);
        factories.put(14, feedOrWiki);

        CategoryTypeFactory documentsOrWiki = new CategoryTypeFactory(area, parent);
        factories.put(2, documentsOrWiki);
        factories.put(12, documentsOrWiki);

        TypedFactory wiki = new TypedFactory(area, parent);
        factories.put(15, wiki);
        factories.put(16, wiki);

        TypedOrDefaultFactory recordsOrWiki = new TypedOrDefaultFactory(area, parent);
        factories.put(18, recordsOrWiki);
        factories.put(19, recordsOrWiki);

        // Story categories shown in the home feed (the built-in home and network categories
        // have type 5, the feed category -6).
        CategoryAreaFactory feed = new CategoryAreaFactory(area, parent);
        factories.put(3, feed);
        factories.put(4, feed);
        factories.put(5, feed);
        factories.put(6, feed);
        factories.put(7, feed);
        factories.put(20, feed);
        factories.put(21, feed);
        factories.put(22, feed);
        factories.put(-6, feed);

        // Chat section
        factories.put(8, new IndividualAreaFactory(area, parent));
        // Days counter
        factories.put(9, new AreaDetailFactory(area, parent));
        // Events, and the built-in events category
        CompanyAreaFactory events = new CompanyAreaFactory(area, parent);
        // Both event types share one factory instance.
        factories.put(10, events);
        factories.put(-9, events);
        // Members
        factories.put(11, new AreaListFactory(area, parent));
        // Meeting rooms
        factories.put(17, new WorkflowFactory(area, parent));
        // Built-in groups and conversations categories: the area list in the mode of the area id
        AreaIdFactory areaList = new AreaIdFactory(area, parent);
        // Both built-in types share one factory instance.
        factories.put(-5, areaList);
        factories.put(-8, areaList);
    }

    /**
     * The known category types, in registration order; a new list on every call.
     */
    public ArrayList<Integer> getIds() {
        // A copy, so changes to it do not touch the registrations.
        return new ArrayList<>(factories.keySet());
    }

    /**
     * Returns null for a type with no registered factory.
     */
    @Override
    public BaseFragment createFragment(int type, CategoryListener categoryListener) {
        // The factory gets only the listener, not the type, so a factory registered under several
        // types cannot tell from this call which one was asked for.
        app.fragments.FragmentFactory factory = factories.get(type);
        // Callers must handle null for unregistered types.
        return factory != null ? factory.create(categoryListener) : null;
    }
}
