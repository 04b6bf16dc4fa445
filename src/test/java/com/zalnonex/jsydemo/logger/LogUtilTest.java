/*
 * Checks LogUtil output as recorded by Robolectric's ShadowLog. logged() collects one tag's
 * messages and asserts each went out at the expected priority. One test sends a JSON string
 * through LogInterceptor and expects an indented block between borders. The other checks each
 * plain type's Android level and how long messages are split.
 */
package com.zalnonex.jsydemo.logger;

import static org.junit.Assert.assertEquals;

import android.util.Log;

import com.zalnonex.jsydemo.retrofit.LogInterceptor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LogUtilTest {

    private static List<String> logged(String tag, int type) {
        List<String> out = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            // Fails the test if any message under the tag went out at a different level.
            assertEquals(type, item.type);
            out.add(item.msg);
        }
        return out;
    }

    @Test
    public void theInterceptorLogsJsonPrettyPrintedBetweenBorders() {
        new LogInterceptor().log("{\"a\":1}", LogUtil.JSON);
        List<String> lines = logged(LogInterceptor.INTERCEPTOR_TAG_STR, Log.DEBUG);
        assertEquals(Arrays.asList("║ ", "║ {", "║     \"a\": 1", "║ }"), lines.subList(1, 5));
        assertEquals(6, lines.size());
        assertEquals('╔', lines.get(0).charAt(0));
        assertEquals('╚', lines.get(5).charAt(0));
    }

    @Test
    public void plainTypesGoToTheirLevelInChunksOf4000() {
        int[] levels = {Log.VERBOSE, Log.DEBUG, Log.INFO, Log.WARN, Log.ERROR, Log.ASSERT};
        // Indexing levels[type - 1] assumes the type constants run from V = 1 through A = 6
        // without gaps.
        for (int type = LogUtil.V; type <= LogUtil.A; type++) {
            LogUtil.printLog(false, type, "t" + type, "m");
            assertEquals(Arrays.asList("m"), logged("t" + type, levels[type - 1]));
        }
        StringBuilder msg = new StringBuilder();
        // 9000 characters cycling a–z, so any lost or doubled chunk boundary changes the joined
        // text.
        for (int i = 0; i < 9000; i++) {
            msg.append((char) ('a' + i % 26));
        }
        LogUtil.printLog(true, LogUtil.E, "long", msg.toString());
        // The true flag adds "[thread] " in front. With a thread named main, whole is 9007
        // characters, giving chunks of 4000, 4000 and 1007.
        String whole = "[" + Thread.currentThread().getName() + "] " + msg;
        List<String> chunks = logged("long", Log.ERROR);
        assertEquals(whole, String.join("", chunks));
        assertEquals(Arrays.asList(4000, 4000, whole.length() - 8000),
                Arrays.asList(chunks.get(0).length(), chunks.get(1).length(), chunks.get(2).length()));
    }
}
