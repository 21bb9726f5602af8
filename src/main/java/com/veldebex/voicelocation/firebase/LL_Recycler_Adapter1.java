/*
 * Holds only a click callback that takes a position; there is no adapter logic.
 */
package com.veldebex.voicelocation.firebase;

public class LL_Recycler_Adapter1 {

    public interface RecyclerClick {
        void onItemClick(int position);
    }
}
