package com.lanmetro.prophet.function.other;

import com.lanmetro.prophet.AppTestBase;
import com.lanmetro.prophet.common.user.UserInfoManager;
import com.lanmetro.prophet.function.other.main.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class SmokeTest extends AppTestBase {
    @Test
    public void mainLoadsUser() {
        signIn("13800000001");
        launch(MainActivity.class);
        waitUntil("user info", () -> "13800000001".equals(UserInfoManager.getInstance().getMobile()));
        assertEquals("10000", UserInfoManager.getInstance().getCoin());
    }
}
