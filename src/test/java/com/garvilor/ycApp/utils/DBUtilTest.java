package com.garvilor.ycApp.utils;

import com.garvilor.ycApp.ui.bean.BridgeBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DBUtilTest {

    private static BridgeBean item(String id, String title) {
        BridgeBean bean = new BridgeBean();
        bean.setId(id);
        bean.setTitle(title);
        bean.setContentUrl("http://127.0.0.1/page/" + id);
        return bean;
    }

    @Test
    public void readHistoryMarksReadKeepsNewestFirstAndClears() {
        DBUtil db = new DBUtil(RuntimeEnvironment.getApplication());
        assertFalse(db.find("1", "PARTYBUILDING"));

        db.Insert(item("1", "一"), "PARTYBUILDING");
        db.Insert(item("2", "二"), "PARTYBUILDING");
        db.Insert(item("1", "一"), "PARTYBUILDING");

        assertTrue(db.find("1", "PARTYBUILDING"));
        List<BridgeBean> all = db.QueryAllData("PARTYBUILDING");
        assertEquals(2, all.size());
        assertEquals("1", all.get(0).getId());
        assertEquals("http://127.0.0.1/page/1", all.get(0).getContentUrl());

        db.deleteTable("PARTYBUILDING");
        assertFalse(db.find("1", "PARTYBUILDING"));
        assertTrue(db.QueryAllData("PARTYBUILDING").isEmpty());
    }
}
