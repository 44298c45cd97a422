/*
 * Fetches the ads of one slot over HTTP on a pool thread, parses the reply as a JSON array of
 * bundles, and reports either the loaded ads or a failure reason to the request's listener. The
 * listener is called on that pool thread, not on the main thread.
 */
package com.elvenor.advlib.__remote__.core;

import com.elvenor.advlib.__remote__.core.proto.utils.RunnableFactory;
import com.elvenor.advlib.__remote__.utils.JSONPaser;
import com.elvenor.advlib.__remote__.utils.ThreadPool;
import com.elvenor.advlib.core.AdRequestParam;
import com.elvenor.advlib.core.ICliBundle;
import com.elvenor.advlib.core.IMultiAdRequest;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.Arrays;

/**
 * Asks the ad server, at the address in the system property advlib.adserver, for the ads of one
 * slot, off the main thread.
 */
public class NativeMultiAdRequest implements IMultiAdRequest {

    @Override
    public void invokeADV(final AdRequestParam param) {
        ThreadPool.getInstance().execute(new RunnableFactory.SafeRunnable() {
            @Override
            public void Run() {
                ICliBundle[] bundles;
                try {
                    // The slot id is URL-encoded so that characters such as & or spaces stay
                    // inside the slot value instead of splitting the query string.
                    URLConnection connection = new URL(System.getProperty("advlib.adserver") + "/ads?slot="
                            + URLEncoder.encode(param.getAdslotID(), "UTF-8") + "&count=" + param.getAdCount()).openConnection();
                    connection.setConnectTimeout(5000);
                    connection.setReadTimeout(10000);
                    try (InputStream in = connection.getInputStream()) {
                        bundles = JSONPaser.parseObject(new String(in.readAllBytes(), "UTF-8"), ICliBundle[].class);
                    }
                } catch (Exception e) {
                    // Any failure to build the URL, connect, read or parse ends up here and is
                    // reported once with the exception text. This includes running past 5 s to
                    // connect or 10 s to read.
                    param.getAdLoadListener().onAdFailed("ad server: " + e);
                    return;
                }
                // An empty array such as [] and a body that parses to null both count as no ad,
                // not as an error.
                if (bundles == null || bundles.length == 0) {
                    param.getAdLoadListener().onAdFailed("no ad");
                } else {
                    param.getAdLoadListener().onADLoaded(new MultiAdObject(Arrays.asList(bundles)));
                }
            }
        });
    }
}
