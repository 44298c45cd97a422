/*
 * Requests a batch of native ads for one slot and hands the caller a filtered list of AdBean
 * through AdCallback. The request is built with the slot id, ad type 5, the wanted count and a
 * load listener, then sent through the native multi-ad request from ICliFactory. A load failure,
 * or no request object, gives the callback an empty list. A successful load keeps only ads with
 * interaction type 2 and a non-empty package name. In every path shown, the callback receives a
 * non-null list.
 */
package com.elvenor.advlib.__remote__.ui.incite.newspecialtask.data;

import android.text.TextUtils;

import com.elvenor.advlib.__remote__.core.ICliFactory;
import com.elvenor.advlib.__remote__.core.MultiAdObject;
import com.elvenor.advlib.__remote__.core.proto.response.AdsObject;
import com.elvenor.advlib.__remote__.ui.incite.newspecialtask.helper.TraceHelper;
import com.elvenor.advlib.__remote__.ui.incite.newspecialtask.interfaces.AdCallback;
import com.elvenor.advlib.core.AdRequestParam;
import com.elvenor.advlib.core.ICliBundle;
import com.elvenor.advlib.core.IMultiAdObject;
import com.elvenor.advlib.core.IMultiAdRequest;

import java.util.ArrayList;
import java.util.List;

public class DataNetHelper {

    /**
     * The caller learns the outcome only through callBack, so each branch below ends by calling it
     * with a list, possibly empty.
     */
    public static void requestAd(String slotid, int adCount, final AdCallback callBack) {
        AdRequestParam requestParam = new AdRequestParam.Builder()
                .adslotID(slotid)
                .adType(5)
                .adLoadListener(new AdRequestParam.ADLoadListener() {
                    @Override
                    public void onAdFailed(String reason) {
                        callBack.callback(new ArrayList<AdBean>());
                    }

                    @Override
                    public void onADLoaded(IMultiAdObject object) {
                        // The cast assumes the SDK delivers its own MultiAdObject, which can be
                        // turned into a list of ICliBundle.
                        MultiAdObject multiAdObject = (MultiAdObject) object;
                        List<ICliBundle> bundles = multiAdObject.convert2ICliBundleList();
                        List<AdBean> lists = new ArrayList<>();
                        for (int i = 0; i < bundles.size(); ++i) {
                            AdsObject adsObject = AdsObject.fromICliBundle(bundles.get(i));
                            // Only downloadable ads with a package name survive, e.g. 5 bundles of
                            // which 2 are type 2 with package names give a list of 2, and the log
                            // records both 5 and 2.
                            if (adsObject.getInteractionType() == 2 && !TextUtils.isEmpty(adsObject.getPackageName())) {
                                AdBean adBean = new AdBean();
                                adBean.setAdsObject(adsObject);
                                lists.add(adBean);
                            }
                        }
                        TraceHelper.logTrace("请求到物料数量:" + bundles.size() + ",满足下载且有包名数量：" + lists.size());
                        callBack.callback(lists);
                    }
                })
                // 请求广告条数
                .adCount(adCount)
                .build();

        ICliFactory instance = ICliFactory.obtainInstance(null, null);
        IMultiAdRequest multiAdRequest = instance.createNativeMultiAdRequest();

        // When no request object is available, an empty result is still reported so that anyone
        // waiting on the callback can go on.
        if (multiAdRequest != null) {
            multiAdRequest.invokeADV(requestParam);
        } else {
            callBack.callback(new ArrayList<AdBean>());
        }
    }

}
