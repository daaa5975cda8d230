/* Stand-in for indexable-recyclerview's click listeners (me.yokeyword, not served). */
package me.yokeyword.indexablerv;

import android.view.View;

public final class d {
    private d() {
    }

    /** A title (index letter) row was clicked: its view, its row position and its title. */
    public interface d_2 {
        void a(View v, int position, String title);
    }
}
