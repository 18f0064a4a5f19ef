package com.dalredex.gatekeeper.inout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class T4Scratch {
    @Test
    public void run() {
        new InOutTest().anExpectedCabIsLetInThroughTheCabForm();
    }
}
