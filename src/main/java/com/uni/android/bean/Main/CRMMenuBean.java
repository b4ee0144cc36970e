/*
 * One group of the home page menu, as the user permission reply gives it: a title and its
 * functions (childs). A function's count is the badge of waiting items that the home page sets.
 */
package com.uni.android.bean.Main;

import java.util.ArrayList;
import java.util.List;

public class CRMMenuBean {
    public String title;
    public List<Childs> childs = new ArrayList<>();

    public String getTitle() {
        return title;
    }

    public static class Childs {
        public String title;
        private long count;

        public long getCount() {
            return count;
        }

        public void setCount(long count) {
            this.count = count;
        }
    }
}
