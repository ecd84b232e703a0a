/*
 * Checks that Robolectric starts the app's own MyApplication and what its start-up leaves behind:
 * a context and an empty token, Fresco's image pipeline ready, RxHttpUtils holding the same
 * context, and Config.BaseUrl equal to the ddsx.baseUrl property.
 */
package com.fendelix.ddsx.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import com.allen.library.RxHttpUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.fendelix.ddsx.AppTestRunner;
import com.fendelix.ddsx.common.Config;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppTestRunner.class)
public class MyApplicationTest {
    @Test
    public void startsUnderTheHost() {
        assertSame(MyApplication.class, RuntimeEnvironment.getApplication().getClass());
        assertNotNull(MyApplication.mContext);
        assertEquals("", MyApplication.token);
        assertNotNull(Fresco.getImagePipeline());
        assertSame(MyApplication.mContext, RxHttpUtils.getContext());
        // AppTestRunner's constructor sets ddsx.baseUrl, so under it the property's value is what
        // gets compared; the default applies only when the property is unset.
        assertEquals(System.getProperty("ddsx.baseUrl", "https://api.charity.example/"), Config.BaseUrl);
    }
}
