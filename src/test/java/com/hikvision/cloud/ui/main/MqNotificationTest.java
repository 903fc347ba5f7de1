package com.hikvision.cloud.ui.main;

import static com.hikvision.cloud.AppTestSupport.await;
import static com.hikvision.cloud.AppTestSupport.next;
import static com.hikvision.cloud.AppTestSupport.settle;
import static com.hikvision.cloud.AppTestSupport.shows;
import static com.hikvision.cloud.AppTestSupport.showing;
import static com.hikvision.cloud.AppTestSupport.tapText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.hikvision.cloud.AppTestSupport;
import com.hikvision.cloud.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hikvision.cloud.repository.UserSession;
import com.hikvision.cloud.ui.login.LoginActivity;
import com.rabbitmq.client.BuiltinExchangeType;
import com.rabbitmq.client.Channel;
import com.rabbitmq.client.Connection;
import com.rabbitmq.client.ConnectionFactory;
import com.rabbitmq.client.GetResponse;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** What the server tells the signed-in app over RabbitMQ (broker on loopback, as .ci/run starts it). */
@RunWith(RobolectricTestRunner.class)
public class MqNotificationTest {
    @Rule
    public final AppTestSupport app = new AppTestSupport();

    @Test
    public void aMeetingAnotherAccountReservesForThisOneAppearsInTheList() {
        MainActivity main = app.signIn("zhangsan", "Zhang123");
        settle();
        // Checks the baseline first: the meeting is absent before it is created, so seeing it
        // later proves it was pushed.
        assertFalse(showing(main, "李四的周会"));
        // Epoch seconds one hour ahead. For example, a clock at 1,000,000 s gives 1,003,600.
        long start = System.currentTimeMillis() / 1000 + 3600;
        // The request runs under lisi's session and lists zhangsan as a member, so the reservation
        // concerns the signed-in account without being made by it.
        app.api(app.session("lisi", "Lisi1234"), "/vcms/token_api/conference/v1/create",
                "{\"title\":\"李四的周会\",\"startTime\":" + start + ",\"members\":[{\"account\":\"zhangsan\",\"name\":\"张三\"}]}");
        // It comes in above the row in view; the list is scrolled up to it, not refreshed.
        RecyclerView list = main.findViewById(R.id.meeting_list);
        await(() -> {
            // The list is scrolled on every poll because the new row is inserted above the one in
            // view, and showing is checked after each scroll.
            list.scrollToPosition(0);
            return showing(main, "李四的周会") ? true : null;
        });
    }

    @Test
    public void aProfileChangeMadeElsewhereShowsOnMy() {
        MainActivity main = app.signIn("zhangsan", "Zhang123");
        ((BottomNavigationView) main.findViewById(R.id.navView)).setSelectedItemId(R.id.user);
        settle();
        tapText(main, "张三");
        // The tapped name opens the profile screen, which must update while it is open.
        Activity my = next(main);
        app.api(app.session("zhangsan", "Zhang123"), "/vcas/token_api/account/v1/nickname/update", "{\"nickname\":\"张老三\"}");
        assertTrue(shows(my, "张老三"));
    }

    @Test
    public void theSignedInAppSendsItsHeartbeat() throws Exception {
        ConnectionFactory factory = new ConnectionFactory();
        factory.setHost("127.0.0.1");
        // try-with-resources closes the channel and then the connection, even when an assertion
        // fails.
        try (Connection connection = factory.newConnection(); Channel channel = connection.createChannel()) {
            // Declaring the durable fanout exchange here lets the queue be bound before sign-in.
            // Fanout ignores routing keys, which is why the bind uses "".
            channel.exchangeDeclare("vcas.vcasrmq.account.heartbeat", BuiltinExchangeType.FANOUT, true);
            // A server-named queue is bound before signIn so that the first heartbeat is not
            // missed.
            String queue = channel.queueDeclare().getQueue();
            channel.queueBind(queue, "vcas.vcasrmq.account.heartbeat", "");
            app.signIn("zhangsan", "Zhang123");
            String token = UserSession.INSTANCE.getUserToken();
            JsonObject beat = await(() -> {
                try {
                    // autoAck is true, so each poll removes one message, and null means the queue
                    // is empty. Heartbeats carrying another token are consumed and skipped.
                    GetResponse got = channel.basicGet(queue, true);
                    JsonObject b = got == null ? null : JsonParser.parseString(new String(got.getBody(), StandardCharsets.UTF_8)).getAsJsonObject();
                    return b != null && token.equals(b.getAsJsonObject("data").get("token").getAsString()) ? b : null;
                } catch (IOException e) {
                    // basicGet throws the checked IOException, which the lambda cannot declare, so
                    // it is rethrown as an AssertionError.
                    throw new AssertionError(e);
                }
            });
            assertEquals("alive", beat.get("operate").getAsString());
        }
    }

    @Test
    public void aDeletedAccountIsSentBackToLogin() {
        MainActivity main = app.signIn("wangwu", "Wang1234");
        // The device's task list, whose top screen the app checks before leaving it.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        // MainActivity is made the top of the faked task list so the app's top-screen check finds
        // itself in front.
        task.topActivity = main.getComponentName();
        shadowOf((ActivityManager) main.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(List.of(task));
        app.admin("/admin/account/delete?account=wangwu");
        // Deletion must both finish MainActivity and start LoginActivity.
        await(() -> main.isFinishing() ? true : null);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
