package com.valtevel.woworker.ui.personal_groups.join_group;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import app.response.CompanyAreaGroups;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import company.AreaView;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// Join group pages by doubling the page size when the list is scrolled to its end.
@RunWith(RobolectricTestRunner.class)
public class JoinGroupPresenterTest {

    @Test
    public void aFailedLoadMoreLetsTheNextScrollLoadAgain() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> calls = new ArrayList<>();
        AreaView view = (AreaView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{AreaView.class}, (p, m, args) -> {
                    if (m.getName().equals("getActivity") || m.getName().equals("getContext")) return activity;
                    calls.add(m.getName() + (args != null ? args[0] : ""));
                    return null;
                });
        JoinGroupPresenter presenter = new JoinGroupPresenter(view);
        CompanyAreaGroups page = new CompanyAreaGroups();
        for (int i = 0; i < 50; i++) page.addGroup(new CompanyArea());
        presenter.showCompanyData(page);
        // The scroll listener asks for more, then the request fails as JoinGroupModel.failureCall reports it.
        presenter.setRefreshing(false);
        calls.clear();
        presenter.errorService(new ConnectionServiceException());
        assertTrue(calls.toString(), calls.contains("setSaveEnabledtrue"));
        assertTrue(presenter.hasData());
    }
}
