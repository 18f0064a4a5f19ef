package listeners;

import android.view.View;
import android.widget.LinearLayout;

import com.dalredex.gatekeeper.sos.SOSActivity;
import com.dalredex.gatekeeper.utility.DalredexTextView;

/**
 * The "all blocks" choice of the SOS sheet: a tap toggles it on the screen (selecting it clears the
 * society choice and shows the block list) through SOSActivity.onAllBlocksClicked.
 */
public class AllBlocksClickListener implements View.OnClickListener {

    private final SOSActivity activity;
    private final LinearLayout layAllBlocks;
    private final DalredexTextView txtAllBlocks;
    private final DalredexTextView txtSociety;
    private final LinearLayout laySociety;
    private final LinearLayout linAllBlocks;
    private final LinearLayout linSociety;

    public AllBlocksClickListener(SOSActivity activity, LinearLayout layAllBlocks, DalredexTextView txtAllBlocks,
                                  DalredexTextView txtSociety, LinearLayout laySociety, LinearLayout linAllBlocks,
                                  LinearLayout linSociety) {
        this.activity = activity;
        this.layAllBlocks = layAllBlocks;
        this.txtAllBlocks = txtAllBlocks;
        this.txtSociety = txtSociety;
        this.laySociety = laySociety;
        this.linAllBlocks = linAllBlocks;
        this.linSociety = linSociety;
    }

    @Override
    public void onClick(View v) {
        // The choice being toggled comes first (highlighted), the society choice second.
        SOSActivity.onAllBlocksClicked(activity, layAllBlocks, txtAllBlocks, txtSociety, laySociety, linAllBlocks, linSociety, v);
    }
}
