/*
 * Tests ValidateUtil on plain EditText fields. isPhoneNum accepts eleven digits that start with 1
 * followed by 3 to 9, and sets an error on any other value. inNotNull reports an empty field by
 * posting an EventBus event instead of setting an error. The test registers itself as the
 * subscriber, and onEvent records each message.
 */
package com.obveria.xinfupinyonghu.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import de.greenrobot.event.EventBus;

@RunWith(RobolectricTestRunner.class)
public class ValidateUtilTest {

    private final List<String> events = new ArrayList<>();

    /**
     * EventBus finds this method by its onEvent name and MyEvent parameter while the test is
     * registered.
     */
    public void onEvent(MyEvent event) {
        events.add(event.getmMsg());
    }

    private static EditText field(String text) {
        EditText field = new EditText(RuntimeEnvironment.getApplication());
        field.setText(text);
        return field;
    }

    @Test
    public void phoneNumbersAreElevenDigitsStartingWith1Then3To9() {
        assertTrue(ValidateUtil.isPhoneNum(field("13800000001")));
        assertTrue(ValidateUtil.isPhoneNum(field("19912345678")));
        // Each bad value breaks one rule: empty, second digit 2, first digit 2, ten digits, twelve
        // digits, or a letter.
        for (String bad : new String[]{"", "12800000001", "23800000001", "1380000000", "138000000012", "1380000000a"}) {
            EditText field = field(bad);
            assertFalse(bad, ValidateUtil.isPhoneNum(field));
            assertEquals("请正确输入手机号", field.getError().toString());
        }
    }

    @Test
    public void anEmptyFieldPostsThePromptInsteadOfAnError() {
        // Unregistering in finally keeps a failed assertion from leaving this instance subscribed
        // on the default bus.
        EventBus.getDefault().register(this);
        try {
            assertTrue(ValidateUtil.inNotNull(field("x"), "密码"));
            assertTrue(events.isEmpty());
            EditText empty = field("");
            assertFalse(ValidateUtil.inNotNull(empty, "密码"));
            assertEquals(Collections.singletonList("提示"), events);
            assertNull(empty.getError());
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }
}
