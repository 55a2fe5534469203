/*
 * Checks the county's ranking screen: towns and then villages appear numbered with their waiting
 * and passed record counts. A pull-down refresh must replace the first page rather than append it
 * again.
 */
package com.elvifen.dcjzfp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.elvifen.dcjzfp.supportpoor.CountyActivity;

/** Issue 6: the county's ranking of towns and villages by their records (RankFragment). */
public class RankTest extends AppTest {

    /**
     * Waits for the second-ranked town so the whole first page is on screen.
     */
    private void openRanking() {
        login("county", "123456");
        app.click("贫困对象");
        assertTrue(app.waitFor(() -> app.top() instanceof CountyActivity && app.screenText().contains("西河乡")));
    }

    @Test
    public void townsAndVillagesAreRankedWithTheirWaitingAndPassedRecords() {
        openRanking();
        assertTrue(app.screenText(), app.screenText().contains(
                "1. | 东山镇 | 待审核：0 | 已通过：1 | 2. | 西河乡 | 待审核：0 | 已通过：0"));
        app.tab("行政村排行");
        assertTrue(app.screenText(), app.waitFor(() -> app.screenText().contains(
                "1. | 青石村 | 东山镇 | 待审核：1 | 已通过：0 | 2. | 柳树村 | 东山镇 | 待审核：0 | 已通过：0 | 3. | 河湾村 | 西河乡")));
    }

    @Test
    public void refreshShowsTheFirstPageOnce() {
        openRanking();
        app.pullDown("recycle_layout");
        assertTrue(app.waitFor(() -> app.screenText().contains("2. | 西河乡")));
        // Counting the town name's occurrences catches a refresh that appended page one below the
        // rows already shown.
        assertEquals(app.screenText(), 1, app.screenText().split("东山镇").length - 1);
    }
}
