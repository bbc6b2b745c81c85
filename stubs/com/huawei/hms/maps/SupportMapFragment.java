// Stand-in for Huawei's Map Kit SupportMapFragment (not served by Maven Central). Without HMS Core no map can be
// made: the fragment shows nothing and getMapAsync never calls back.
package com.huawei.hms.maps;

import androidx.fragment.app.Fragment;

public class SupportMapFragment extends Fragment {

    public static SupportMapFragment newInstance() {
        return new SupportMapFragment();
    }

    public void getMapAsync(OnMapReadyCallback callback) {
    }
}
