// Stand-in for Huawei's ML Kit MLTextAnalyzer (on-device OCR; not served by Maven Central). Its models come with
// HMS Core, so without it every analysis fails with MLException.UNAVAILABLE.
package com.huawei.hms.mlsdk.text;

import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.Tasks;
import com.huawei.hms.mlsdk.common.MLException;
import com.huawei.hms.mlsdk.common.MLFrame;

import java.io.IOException;

public final class MLTextAnalyzer {

    private final MLLocalTextSetting setting;

    public MLTextAnalyzer(MLLocalTextSetting setting) {
        this.setting = setting;
    }

    public Task<MLText> asyncAnalyseFrame(MLFrame frame) {
        return Tasks.fromException(
            new MLException("Text analysis needs HMS Core, not available on this device", MLException.UNAVAILABLE));
    }

    public void stop() throws IOException {
    }
}
