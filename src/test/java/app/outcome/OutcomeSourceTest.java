package app.outcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.attribution.AttributionType;
import org.junit.Test;

/** Influence types and an outcome source with its direct and indirect bodies. */
public class OutcomeSourceTest {

    @Test
    public void influenceTypesAndOutcomeSource() {
        assertTrue(AttributionType.DIRECT.isAttributed() && AttributionType.INDIRECT.isAttributed());
        assertFalse(AttributionType.UNATTRIBUTED.isAttributed() || AttributionType.DISABLED.isAttributed());

        OutcomeSourceBody direct = new OutcomeSourceBody(0);
        direct.notificationIds.put("notification-1");
        OutcomeSource source = new OutcomeSource(direct, null);
        assertEquals("OSOutcomeSource{directBody=OSOutcomeSourceBody{notificationIds=[\"notification-1\"], "
                + "inAppMessagesIds=[]}, indirectBody=null}", source.toString());
        assertEquals("in_app_message", new ChannelInfluence("in_app_message", 2).name);
    }
}
