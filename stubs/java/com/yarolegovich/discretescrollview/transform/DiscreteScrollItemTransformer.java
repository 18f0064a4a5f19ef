// Stand-in for com.yarolegovich.discretescrollview.transform.DiscreteScrollItemTransformer
// (discrete-scrollview is not served here): changes an item view by its distance from the centre.
package com.yarolegovich.discretescrollview.transform;

import android.view.View;

public interface DiscreteScrollItemTransformer {
    /** position: 0 for the centred item, -1 / 1 one item width to the left / right (clamped). */
    void transformItem(View item, float position);
}
