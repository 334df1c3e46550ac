/*
 * Robolectric tests that drive the messaging screens end to end against the backend returned by
 * Screens.backend(). Each test registers fresh users over HTTP, logs them in, and then works the
 * message tab, contacts tab, chat screen and push list through real clicks and synthetic touch
 * drags. The class has no fields, so all shared state lives in the backend's records and in static
 * app flags, which setUp resets. Asynchronous loads are awaited by polling adapter counts or
 * refresh flags through Screens.waitFor. The main looper is idled after taps so posted work runs
 * before the asserts.
 */
package com.telbenex.juxianperson;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.galrotix.dhdss.DSSLauncher;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.telbenex.juxianperson.service.getui.FreeIntentService;
import com.telbenex.juxianperson.service.getui.FreePushService;
import com.telbenex.juxianperson.ui.activity.ChatActivity;
import com.telbenex.juxianperson.ui.activity.LoginActivity;
import com.telbenex.juxianperson.ui.activity.PushMessageDetailsActivity;
import com.telbenex.juxianperson.ui.activity.PushMessageListActivity;
import com.telbenex.juxianperson.ui.fragemnt.ContactsFragment;
import com.telbenex.juxianperson.ui.fragemnt.MessageFragment;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 17-20: message tab, chat, contacts tab, push messages (Umeng and Getui stand-ins). */
@RunWith(RobolectricTestRunner.class)
public class MessagingTest {

    /**
     * Static flags on DSSLauncher and the stored client id live beyond a single screen, so each
     * test starts with both flags false and a null id; getuiClientIdReachesLoginRequest relies on
     * the null id to show that the service is what sets it.
     */
    @Before
    public void setUp() {
        // Called only for its side effect; the returned backend is discarded here.
        Screens.backend();
        DSSLauncher.isCliked = false;
        DSSLauncher.isUpdateXML = false;
        CloudApplication.setGeTuiCID(null);
    }

    /** Jobs 17-19: two fresh users find each other in contacts, chat, and see it on the message tab. */
    @Test
    public void twoUsersFindEachOtherChatAndSeeTheConversation() throws Exception {
        // register returns {phone, id, name}, so index 0 is the login phone, index 1 the server id
        // and index 2 the display name.
        String[] a = register("消息甲"), b = register("消息乙");
        Activity mainA = Screens.login(a[0], "123456");
        assertEquals(MainActivity.class, mainA.getClass());
        MessageFragment messages = (MessageFragment) tab(mainA, R.id.main_tab_message);
        // A freshly registered user has no conversations, so the list starts empty.
        assertEquals(0, list(messages).getAdapter().getItemCount());

        // contacts tab: page until b shows up; the phone icon dials, the row opens chat
        View bRow = contactRow(mainA, b[2]);
        // The contact row's texts come in view order: display name first, then phone number.
        assertEquals(Arrays.asList(b[2], b[0]), Screens.texts(bRow));
        bRow.findViewById(R.id.iv_phone).performClick();
        // getNextStartedActivity removes the intent from the shadow queue, so the later row click
        // is read as a separate intent.
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + b[0], dial.getDataString());
        bRow.performClick();
        ChatActivity chat = (ChatActivity) Screens.next();
        assertEquals("聊天", chat.getSupportActionBar().getTitle());
        send(chat, "你好，我是甲");
        assertTrue(Screens.texts(chat.getWindow().getDecorView()).contains("你好，我是甲"));
        chat.onBackPressed();
        // onBackPressed finishes the chat, which is observed through isFinishing rather than a
        // lifecycle callback.
        assertTrue(chat.isFinishing());

        // back on the message tab: the new conversation is listed with b's name from the contacts cache
        tab(mainA, R.id.main_tab_message);
        assertEquals(1, list(messages).getAdapter().getItemCount());
        View row = row(list(messages), 0);
        assertEquals(b[2], text(row, R.id.tv_conversation_name));
        assertEquals("你好，我是甲", text(row, R.id.tv_conversation_message));
        // The unread badge stays hidden because the only message was sent by the tab's own user.
        assertEquals(View.GONE, row.findViewById(R.id.tv_conversation_unread).getVisibility());
        row.performClick();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Tapping the conversation opens chat with the other party's server id (b[1]) as the
        // userId extra.
        assertEquals(b[1], open.getStringExtra("userId"));

        // b logs in (a reconnect for a's open tab, which reloads b's conversations), loads contacts
        Activity mainB = Screens.login(b[0], "123456");
        // Called for its side effect of paging b's contacts until a appears; the returned row is
        // not used.
        contactRow(mainB, a[2]);
        MessageFragment bMessages = (MessageFragment) tab(mainB, R.id.main_tab_message);
        row = row(list(bMessages), 0);
        // The time text is read back from the row itself because its value is not fixed; the
        // trailing "1" is b's unread count for a's single message.
        assertEquals(Arrays.asList(a[2], "你好，我是甲", text(row, R.id.tv_conversation_time), "1"), Screens.texts(row));
        // a's tab, still open, reloaded on the reconnect: it now lists b's conversation with a
        assertEquals(a[2], text(row(list(messages), 0), R.id.tv_conversation_name));
        row.performClick();
        chat = (ChatActivity) Screens.next();
        List<String> shown = Screens.texts(chat.getWindow().getDecorView());
        // In the chat, the text just before the message is the sender line, which starts with a's
        // name and a space; the whole list is the failure message.
        assertTrue(shown.toString(), shown.get(shown.indexOf("你好，我是甲") - 1).startsWith(a[2] + " "));
    }

    /** Job 17 rules: newest conversation first, conversations without messages left out. */
    @Test
    public void messageTabSortsNewestFirstAndSkipsEmptyConversations() throws Exception {
        String[] a = register("消息丙");
        Activity main = Screens.login(a[0], "123456");
        MessageFragment messages = (MessageFragment) tab(main, R.id.main_tab_message);
        RecyclerView contacts = contactList(main);
        // A null entry opens the chat and leaves without sending, so it creates a conversation
        // with no messages, which the tab must leave out.
        String[] says = {"第一条", null, "第二条"};
        for (int i = 0; i < 3; i++) {   // the first three contacts: seed users 1, 2, 3
            row(contacts, i).performClick();
            ChatActivity chat = (ChatActivity) Screens.next();
            if (says[i] != null) send(chat, says[i]);
            chat.onBackPressed();
        }
        tab(main, R.id.main_tab_message);
        // Three chats were opened but only two are expected, newest first: the second message sent
        // is listed before the first.
        assertEquals(Arrays.asList("第二条", "第一条"), lastMessages(list(messages)));
        tab(main, R.id.main_tab_contacts);
        // Re-sending to contact 0 moves its conversation to the top and replaces its last message,
        // so the count stays two.
        row(contacts, 0).performClick();
        ChatActivity chat = (ChatActivity) Screens.next();
        send(chat, "第三条");
        chat.onBackPressed();
        tab(main, R.id.main_tab_message);
        assertEquals(Arrays.asList("第三条", "第二条"), lastMessages(list(messages)));
    }

    /** Job 19: after a failed pull-up the next pull-up loads the same contacts page. */
    @Test
    public void contactsPullUpAfterFailureLoadsTheSamePage() throws Exception {
        String[] a = register("消息己");
        // Filler users are added until the store holds at least 12, so the contacts list has more
        // than the 10-row first page.
        for (int n = 0; Screens.backend().records("users").size() < 12; n++) register("联系人" + n);
        RecyclerView rv = contactList(Screens.login(a[0], "123456"));
        waitCount(rv, 10);
        String server = System.getProperty("juxian.server");
        // Points the app's server property at a local port where nothing is expected to listen, so
        // the page request made by the next pull fails.
        System.setProperty("juxian.server", "http://127.0.0.1:1");
        try {
            pull((PullToRefreshRecyclerView) rv.getParent(), true);
        } finally {
            // Restored in finally so a failed pull cannot leave the bad address set for the retry
            // below or for later tests.
            System.setProperty("juxian.server", server);
        }
        // The failed pull keeps the 10 rows already shown and adds none.
        assertEquals(10, rv.getAdapter().getItemCount());
        pull((PullToRefreshRecyclerView) rv.getParent(), true);
        List<String> names = new ArrayList<>();
        // Every user except a, in store order; index 10 is then the first contact of the second
        // page, so the assert passes only if the retry fetches page two again rather than skipping
        // ahead.
        for (JsonObject u : Screens.backend().records("users")) {
            if (!a[1].equals(u.get("id").getAsString())) names.add(u.get("name").getAsString());
        }
        assertEquals(names.get(10), text(row(rv, 10), R.id.tv_name));
    }

    /** Job 20: the push list pages the notifications; details screen; Umeng token, notification, click. */
    @Test
    public void notificationsPageAndUmengPushShows() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Idling runs work posted during app start, which is expected to register the device token
        // and send the status broadcast checked next.
        ShadowLooper.idleMainLooper();
        assertNotNull(CloudApplication.getDeviceToken());
        boolean broadcast = false;
        // The |= keeps the flag true once any broadcast carries the expected action, whatever its
        // position in the list.
        for (Intent i : shadowOf(app).getBroadcastIntents()) broadcast |= CloudApplication.UPDATE_STATUS_ACTION.equals(i.getAction());
        assertTrue(broadcast);

        String[] a = register("消息丁");
        Activity main = Screens.login(a[0], "123456");
        tab(main, R.id.main_tab_message);
        main.findViewById(R.id.rl_push_message).performClick();
        PushMessageListActivity push = (PushMessageListActivity) Screens.next();
        assertEquals("消息通知", push.getSupportActionBar().getTitle());
        final PullToRefreshRecyclerView list = push.findViewById(R.id.rv_list);
        waitCount(list.getRefreshableView(), 10);
        assertEquals("平安建设宣传月活动安排", text(row(list.getRefreshableView(), 0), R.id.tv_title));
        // With 12 notifications and a 10-item first page, one pull-up loads the remaining 2.
        pull(list, true);
        assertEquals(12, list.getRefreshableView().getAdapter().getItemCount());
        assertEquals("关于开展矛盾纠纷集中排查的通知", text(row(list.getRefreshableView(), 11), R.id.tv_title));
        // A further pull-up finds no more items, so the count stays at 12.
        pull(list, true);
        assertEquals(12, list.getRefreshableView().getAdapter().getItemCount());
        // A pull-down reloads only the first page, bringing the count back to 10.
        pull(list, false);
        assertEquals(10, list.getRefreshableView().getAdapter().getItemCount());

        // Built with no intent extras; only the toolbar title is checked.
        AppCompatActivity details = Robolectric.buildActivity(PushMessageDetailsActivity.class).setup().get();
        assertEquals("消息详细", details.getSupportActionBar().getTitle());

        UMessage msg = new UMessage();
        msg.builder_id = 1;
        msg.title = "防汛通知";
        msg.text = "今晚有暴雨";
        msg.custom = "open:flood";
        PushAgent.getInstance(app).deliver(msg);
        // The notification is expected to be posted as soon as deliver returns, with no looper
        // idling in between.
        Notification n = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        assertEquals(R.layout.notification_view, n.contentView.getLayoutId());
        // Inflating the RemoteViews into a real view is what lets the title and text be read back.
        View shown = n.contentView.apply(app, new FrameLayout(app));
        assertEquals("防汛通知", text(shown, R.id.notification_title));
        assertEquals("今晚有暴雨", text(shown, R.id.notification_text));
        // Firing the content intent and idling is expected to toast the message's custom field.
        n.contentIntent.send();
        ShadowLooper.idleMainLooper();
        assertEquals("open:flood", ShadowToast.getTextOfLatestToast());
    }

    /** Job 20: the Getui client id goes through FreeIntentService into the login request. */
    @Test
    public void getuiClientIdReachesLoginRequest() throws Exception {
        String[] a = register("消息戊");
        Application app = RuntimeEnvironment.getApplication();
        // Building the login screen starts services; the loop below drains the started-service
        // queue to find them.
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        List<String> started = new ArrayList<>();
        Intent cid = null;
        // Each getNextStartedService call removes one intent, so the loop ends when the queue is
        // empty; the FreeIntentService intent is kept for replay.
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            started.add(i.getComponent().getClassName());
            if (i.getComponent().getClassName().equals(FreeIntentService.class.getName())) cid = i;
        }
        assertTrue(started.toString(), started.contains(FreePushService.class.getName()));
        // Running the service with the captured intent is what stores the client id in
        // CloudApplication.
        Robolectric.buildService(FreeIntentService.class, cid).create().startCommand(0, 1);
        String clientId = CloudApplication.getGetTuiCid();
        assertNotNull(clientId);

        ((EditText) login.findViewById(R.id.etvt_phone)).setText(a[0]);
        ((EditText) login.findViewById(R.id.etvt_pwd)).setText("123456");
        login.findViewById(R.id.btn_submit).performClick();
        // Login finishes the activity once the request succeeds, so waiting on isFinishing means
        // the backend has received the request.
        Screens.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return login.isFinishing();
            }
        });
        // The backend user record keeps the clientid sent with the login request.
        assertEquals(clientId, user(a[0]).get("clientid").getAsString());
    }

    // ------------------------------------------------------------------ helpers

    /** Registers a fresh 1393333xxxx user through the stand-in's API; returns phone, id, name. */
    private static String[] register(String name) throws IOException {
        // Probes numbers upward from i = 1 and keeps the first one with no user record, so each
        // call returns a new phone.
        String phone = null;
        for (int i = 1; phone == null; i++) {
            // %04d zero-pads i; for example i = 1 gives 13933330001.
            String p = String.format("1393333%04d", i);
            if (user(p) == null) phone = p;
        }
        // An SMS code must be requested first; AccountTest.smsCode then reads the code that
        // registration requires.
        post("api/ShortMessage", "{\"mobiles\":\"" + phone + "\"}");
        String code = AccountTest.smsCode(phone);
        // The fields are concatenated into the JSON text; the created user's id comes back under
        // "result".
        JsonObject u = post("api/User", "{\"name\":\"" + name + "\",\"phoneNumber\":\"" + phone + "\",\"password\":\"123456\","
                + "\"code\":\"" + code + "\",\"townID\":1,\"areaID\":11,\"villageID\":111}").getAsJsonObject("result");
        return new String[]{phone, u.get("id").getAsString(), name};
    }

    private static JsonObject post(String path, String json) throws IOException {
        // Uses the OkHttp 3 argument order for RequestBody.create: media type first, then content.
        Request request = new Request.Builder().url(Screens.backend().url() + "/" + path)
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build();
        // try-with-resources closes the response; the body is parsed as a JSON object whatever the
        // HTTP status.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return com.google.gson.JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }

    /**
     * Linear scan of the backend's users; returns null when no record has this phone number.
     */
    private static JsonObject user(String phone) {
        for (JsonObject u : Screens.backend().records("users")) {
            if (phone.equals(u.get("phoneNumber").getAsString())) return u;
        }
        return null;
    }

    /** Taps a bottom tab and returns the fragment it shows. */
    private static Fragment tab(Activity main, int tab) {
        main.findViewById(tab).performClick();
        // Idling lets the fragment transaction started by the tap commit before visibility is
        // checked; the first visible fragment is returned.
        ShadowLooper.idleMainLooper();
        for (Fragment f : ((AppCompatActivity) main).getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) return f;
        }
        throw new AssertionError("no tab shown");
    }

    private static RecyclerView list(Fragment f) {
        return f.getView().findViewById(R.id.rv_list);
    }

    /** Opens the contacts tab and waits for its first page. */
    private static RecyclerView contactList(Activity main) throws Exception {
        ContactsFragment contacts = (ContactsFragment) tab(main, R.id.main_tab_contacts);
        // Waiting for at least one row means the first page has arrived, though it may not be
        // complete.
        PullToRefreshRecyclerView list = contacts.getView().findViewById(R.id.rv_list);
        waitCount(list.getRefreshableView(), 1);
        return list.getRefreshableView();
    }

    /** Opens the contacts tab and pulls up page by page until a row shows the name. */
    private static View contactRow(Activity main, String name) throws Exception {
        RecyclerView rv = contactList(main);
        // The loop ends either by returning the matching row or by the assert failing once a pull
        // adds no rows.
        while (true) {
            for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
                View row = row(rv, i);
                if (name.equals(text(row, R.id.tv_name))) return row;
            }
            int before = rv.getAdapter().getItemCount();
            pull((PullToRefreshRecyclerView) rv.getParent(), true);
            assertTrue(name + " not among the contacts", rv.getAdapter().getItemCount() > before);
        }
    }

    /** The row view that the adapter binds for position (as the list would show it). */
    @SuppressWarnings("unchecked")
    private static View row(RecyclerView rv, int position) {
        // A new holder is created and bound on each call, so any position can be read even if it
        // is off-screen; the returned view is not attached to the list.
        RecyclerView.Adapter adapter = rv.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(rv, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    private static List<String> lastMessages(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            out.add(text(row(rv, i), R.id.tv_conversation_message));
        }
        return out;
    }

    private static String text(View parent, int id) {
        // The view with this id must be a TextView, or the cast fails.
        return ((android.widget.TextView) parent.findViewById(id)).getText().toString();
    }

    private static void waitCount(final RecyclerView rv, final int count) throws Exception {
        Screens.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Uses >= so the wait also ends when more rows than the target have loaded.
                return rv.getAdapter().getItemCount() >= count;
            }
        });
    }

    /** Types into the chat's input and taps its send button. */
    private static void send(ChatActivity chat, String message) {
        // Every EditText in the container receives the message, then every Button in it is
        // clicked, which assumes the container holds only the input and its send button.
        ViewGroup container = chat.findViewById(R.id.fl_container);
        List<View> all = new ArrayList<>();
        collect(container, all);
        for (View v : all) if (v instanceof EditText) ((EditText) v).setText(message);
        for (View v : all) if (v instanceof Button && !(v instanceof EditText)) v.performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void collect(View v, List<View> out) {
        // Pre-order walk that includes the starting view itself.
        out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** A finger drag over the list: up (load the next page) or down (reload the first); waits for the answer. */
    private static void pull(final PullToRefreshRecyclerView list, boolean up) throws Exception {
        RecyclerView rv = list.getRefreshableView();
        // The list is scrolled to the end it will be pulled from, because the pull gesture is only
        // taken at that edge.
        rv.scrollToPosition(up ? rv.getAdapter().getItemCount() - 1 : 0);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);   // the next frame lays the list out
        // For an upward pull the finger goes from y 600 to 10; the first move covers a twentieth
        // of the distance, 600 + (10 - 600) / 20 = 570.5, before jumping to the end.
        float from = up ? 600 : 10, to = up ? 10 : 600;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, from, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 0, from + (to - from) / 20, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 0, to, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 0, to, 0));
        // The refresh must already be running right after ACTION_UP; the wait below then blocks
        // until the load completes, whether it succeeds or fails.
        assertTrue("pull did not start a refresh", list.isRefreshing());
        Screens.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !list.isRefreshing();
            }
        });
    }
}
