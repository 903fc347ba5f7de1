/*
 * Tests the contacts tab of MainActivity: top-level regions, a sub-region two levels down with its
 * contacts, and search by part of a name. Before each test, @Before signs in as zhangsan, selects
 * the contact tab and settles, so every test starts on a loaded tab. Each tapped region opens a
 * new screen, which is taken with next and then checked with shows.
 */
package com.hikvision.cloud.ui.main.contact;

import static com.hikvision.cloud.AppTestSupport.await;
import static com.hikvision.cloud.AppTestSupport.next;
import static com.hikvision.cloud.AppTestSupport.settle;
import static com.hikvision.cloud.AppTestSupport.showing;
import static com.hikvision.cloud.AppTestSupport.shows;
import static com.hikvision.cloud.AppTestSupport.tapOpens;
import static com.hikvision.cloud.AppTestSupport.tapText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.hikvision.cloud.AppTestSupport;
import com.hikvision.cloud.R;
import com.hikvision.cloud.ui.main.MainActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The contacts tab from the app's start: the region tree, its sub-regions, the search. */
@RunWith(RobolectricTestRunner.class)
public class ContactTabTest {
    @Rule
    public final AppTestSupport app = new AppTestSupport();
    private MainActivity main;

    @Before
    public void signIn() {
        main = app.signIn("zhangsan", "Zhang123");
        ((BottomNavigationView) main.findViewById(R.id.navView)).setSelectedItemId(R.id.contact);
        settle();
    }

    @Test
    public void theTreeOpensASubRegionTwoLevelsDownWithItsContacts() {
        assertTrue(shows(main, "研发中心"));
        assertTrue(shows(main, "市场中心"));
        tapText(main, "研发中心");
        Activity centre = next(main);
        assertTrue(shows(centre, "软件部"));
        tapText(centre, "软件部");
        Activity software = next(centre);
        assertTrue(shows(software, "孙七"));
        assertTrue(shows(software, "周八"));
        // The count of 4 pins the adapter's total beyond the two names checked by text.
        assertEquals(4, ((RecyclerView) software.findViewById(R.id.contact_main)).getAdapter().getItemCount());
    }

    @Test
    public void searchFindsAContactByPartOfTheNameAndNothingForAnUnknownOne() {
        Activity search = tapOpens(main, R.id.search);
        SearchView field = search.findViewById(R.id.action_search);
        // Passing true submits the query, as pressing search would, so results are fetched rather
        // than only typed.
        field.setQuery("七", true);
        assertTrue(shows(search, "孙七"));
        field.setQuery("无此人", true);
        // The test waits until the previous match is gone before checking the empty view, because
        // results for the new query arrive asynchronously.
        await(() -> showing(search, "孙七") ? null : true);
        assertEquals(View.VISIBLE, search.findViewById(R.id.empty_view).getVisibility());
    }
}
