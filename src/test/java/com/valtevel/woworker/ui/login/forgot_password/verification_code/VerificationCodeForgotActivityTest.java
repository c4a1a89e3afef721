package com.valtevel.woworker.ui.login.forgot_password.verification_code;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.euromaster.myeuromaster.R;
import com.google.gson.Gson;
import com.valtevel.woworker.utils.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.response.LoginConfig;
import strings.StringDecoder;

/** The code screen takes its colours from the brand handed over by the forgot screen. */
@RunWith(RobolectricTestRunner.class)
public class VerificationCodeForgotActivityTest {

    @Test
    public void brandWithoutColourOpensWithTheAccentColour() {
        LoginConfig brand = new Gson().fromJson("{\"color\":\"\"}", LoginConfig.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VerificationCodeForgotActivity.class)
                .putExtra(StringDecoder.decode(-477559658353382L), brand)
                .putExtra(StringDecoder.decode(-477589723124454L), brand);
        VerificationCodeForgotActivity activity = Robolectric.buildActivity(VerificationCodeForgotActivity.class, intent).setup().get();
        assertEquals(activity.getResources().getColor(R.color.colorAccent), AppUtils.primaryColor);
    }
}
