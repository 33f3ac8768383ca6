/*
 * Drives the community screens against a restarted KpServer as a logged-in man. The recommended
 * helper opens the main screen and switches to the community tab. It then finds the recommended
 * fragment's list and lays it out by hand so that its rows exist. The tests check the banner head,
 * liking and unliking a post, a post with an empty thumbnail width, banners per topic, and post
 * search filtered by sex, age and place.
 */
package com.cyrirex.makefriends.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrirex.makefriends.R;
import com.cyrirex.makefriends.ui.fragment.NewOrHotFragment;
import com.cyrirex.makefriends.ui.fragment.SheQFragment;
import com.cyrirex.makefriends.ui.fragment.TuiJianFragment;
import com.cyrirex.makefriends.utils.SpUserUtils;
import com.cyrirex.makefriends.view.dialog.SearchTopicDialog;

import com.youth.banner.Banner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import launcher.Driver;
import stubserver.KpServer;

/** The community tab's recommended posts, liked and unliked from the list; banners; post search. */
@RunWith(RobolectricTestRunner.class)
public class CommunityTest {

    private final Driver driver = new Driver();
    private KpServer server;
    /**
     * The logged-in account's id, used to check its likes on the server.
     */
    private String me;

    @Before
    public void logIn() throws Exception {
        server = KpServer.restart();
        me = server.store().addAccount("13800000140", "pw", "男");
        SpUserUtils.setUserToken(server.store().tokenFor(me));
    }

    private void settle() {
        assertTrue(Driver.settled(server, 0));
    }

    /**
     * Returns the first fragment of the given type and fails the test if there is none.
     */
    private static <T extends Fragment> T find(java.util.List<Fragment> fragments, Class<T> type) {
        for (Fragment fragment : fragments) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type);
    }

    /** The community tab's recommended list, laid out. */
    private RecyclerView recommended() {
        MainActivity main = driver.start(MainActivity.class, new Intent());
        settle();
        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.navigationBar)).getChildAt(1)).getChildAt(1).performClick();
        settle();
        // The tab clicked above is the one whose fragment is SheQFragment; the list belongs to its
        // TuiJianFragment child.
        SheQFragment community = find(main.getSupportFragmentManager().getFragments(), SheQFragment.class);
        RecyclerView list = find(community.getChildFragmentManager().getFragments(), TuiJianFragment.class).getView().findViewById(R.id.rcv);
        // Robolectric does not lay out the views, so the list is measured and laid out by hand at
        // 600 by 3000 pixels to create its row views.
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 600, 3000);
        return list;
    }

    @Test
    public void recommendedPostsAreListedAndLikedFromTheList() {
        String author = server.store().addAccount("13800000141", "pw", "女");
        String news = server.store().addPost(author, "1", "看日出", "山顶");
        RecyclerView list = recommended();
        // Row 0 is the banner head and row 1 is the one post.
        assertEquals("the banner head and one post", 2, list.getAdapter().getItemCount());
        ViewPager banner = (ViewPager) ((Banner) list.getChildAt(0).findViewById(R.id.banner_view)).getChildAt(0);
        // The banner's pager holds a single page.
        assertEquals("the recommended banner", 1, banner.getAdapter().getCount());
        View post = list.getChildAt(1);
        assertTrue(((TextView) post.findViewById(R.id.tvTopicContent)).getText().toString().contains("山顶"));
        // Clicking the like view sends a request, and the test waits for its answer.
        assertTrue(Driver.afterAnswers(server, () -> post.findViewById(R.id.ivAttention).performClick()));
        assertTrue(server.store().likes(me, news));

        // Lays out again so that row 1 is rebound after the like.
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 600, 3000);
        assertTrue(Driver.afterAnswers(server, () -> list.getChildAt(1).findViewById(R.id.ivAttention).performClick()));
        // Clicking a liked post's like view unlikes it.
        assertFalse("liked posts are unliked", server.store().likes(me, news));
    }

    @Test
    public void aPostWithoutAThumbnailSizeIsListed() {
        String author = server.store().addAccount("13800000141", "pw", "女");
        server.store().addPost(author, "1", "看日出", "山顶");
        // Blanks the thumbnail width of the first post; the list must still show it.
        server.store().posts().get(0).put("news_thumbnail_w", "");
        RecyclerView list = recommended();
        assertTrue(((TextView) list.getChildAt(1).findViewById(R.id.tvTopicContent)).getText().toString().contains("山顶"));
    }

    @Test
    public void aTopicsPageShowsOnlyItsOwnBanner() {
        NewAndHotActivity travel = driver.start(NewAndHotActivity.class, new Intent().putExtra(NewAndHotActivity.TOPIC_ID, "1"));
        settle();
        View head = find(travel.getSupportFragmentManager().getFragments(), NewOrHotFragment.class).getView();
        // Topic "1" shows its banner and topic "2" hides it.
        assertEquals(View.VISIBLE, head.findViewById(R.id.banner_view).getVisibility());
        NewAndHotActivity food = driver.start(NewAndHotActivity.class, new Intent().putExtra(NewAndHotActivity.TOPIC_ID, "2"));
        settle();
        head = find(food.getSupportFragmentManager().getFragments(), NewOrHotFragment.class).getView();
        assertEquals(View.GONE, head.findViewById(R.id.banner_view).getVisibility());
    }

    @Test
    public void aPostSearchLeavesOutOtherAgesAndPlaces() {
        String young = server.store().addAccount("13800000142", "pw", "女");
        String older = server.store().addAccount("13800000143", "pw", "女");
        // The young author turns 23 this year, which falls in 18岁~25岁; a 1970 birth date is far
        // outside it.
        server.store().setField(young, "birth_date", (java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) - 23) + "-01-01");
        server.store().setField(older, "birth_date", "1970-01-01");
        // Of the three posts, only the first matches both the age range and 杭州市.
        String[][] posts = {{young, "杭州市"}, {older, "杭州市"}, {young, "上海市"}};
        for (String[] post : posts) {
            server.store().addPost(post[0], "1", "t", "c");
            server.store().posts().get(server.store().posts().size() - 1).put("news_place", post[1]);
        }
        SearchResultActivity search = driver.start(SearchResultActivity.class, new Intent()
                .putExtra(SearchResultActivity.SEX, "").putExtra(SearchResultActivity.AGE_RANGE, "18岁~25岁").putExtra(SearchResultActivity.CITY_PLACE, "杭州市"));
        settle();
        assertEquals("the young author's post in Hangzhou", 1, search.<RecyclerView>findViewById(R.id.rcv).getAdapter().getItemCount());

        // 同城 without a location fix searches 全国, which is no place condition.
        server.store().addPost(me, "1", "t", "c");
        MainActivity.cityName = "全国";
        new SearchTopicDialog(search).show();
        driver.click("女");
        driver.click("同城");
        driver.click("btnSure");
        SearchResultActivity women = (SearchResultActivity) driver.follow();
        settle();
        // All three women's posts count, whatever their place; the man's post is left out.
        assertEquals("the women's posts in any place", 3, women.<RecyclerView>findViewById(R.id.rcv).getAdapter().getItemCount());
    }
}
