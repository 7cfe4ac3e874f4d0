/*
 * Drives PageLoader over a real RecyclerView with TransferRecordAdapter. Pages come over HTTP,
 * either from BackendServer's seed data or from a local HttpServer whose answers follow the pages
 * map. TransferRecordList is what PageLoader pages through. Its loadPage calls
 * DrugstoreApi.getStoreTypeList for the current storeId and passes the record list, or the error
 * message, to PageLoader's callback. Its onStateChanged appends each state to states. A test calls
 * refresh or scrolls to the last row, and awaitStates runs the main looper until the expected
 * number of states has arrived. The states, the rows and the adapter's load-more status are then
 * checked.
 */
package app.main.core.base.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.R;
import app.base.adapter.BaseListAdapter;
import app.cert.audit.TransferRecordAdapter;
import app.config.ApiUrls;
import app.drugstore.api.DrugstoreApi;
import app.model.store.StoreOpLog;
import app.sales.core.base.list.ListRefreshView;
import backend.BackendServer;
import app.sales.core.feature.common.widget.LoadMoreView;
import cn.pelrino.salesman.base.net.SalesmanBusinessHttpModule;
import cn.pelrino.ysbnet.base.YsbNet;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;
import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;
import lib.framework.widget.refresh.PullRefreshLayout;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;


import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A transfer-record list paged by PageLoader: each page through DrugstoreApi.getStoreTypeList,
 * ApiRequest and OkHttp from the backend stand-in (a failing page from an in-test server on the
 * same address), into TransferRecordAdapter.
 */
@RunWith(RobolectricTestRunner.class)
public class PageLoaderTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private HttpServer server;
    private BackendServer backend;
    /**
     * Read on every loadPage, so a test can switch stores before its first refresh.
     */
    private int storeId = 7;
    // pageNo -> how many records the server holds on that page; a missing page answers an error
    private final Map<Integer, Integer> pages = new java.util.HashMap<>();
    /**
     * Copy-on-write because the server thread adds bodies while the test thread reads them.
     */
    private final List<JsonObject> requests = new CopyOnWriteArrayList<>();
    /**
     * Grows by one per PageLoader state change, and awaitStates compares its size with the count a
     * test expects.
     */
    private final List<Integer> states = new ArrayList<>();

    private RecyclerView recyclerView;
    private TransferRecordAdapter adapter;
    private PageLoader<StoreOpLog> loader;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        YsbNet.setModule(new SalesmanBusinessHttpModule());
        recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new TransferRecordAdapter(new ArrayList<>());
        // Set before setAdapter. The tests read this LoadMoreView's status to tell a failed next
        // page from the end of the list.
        adapter.g_4 = new LoadMoreView();
        recyclerView.setAdapter(adapter);
        // Showing the RecyclerView lets it lay out rows, so getChildAt(0) has a view to read and
        // scrolling to the end can reach the loader.
        activity.setContentView(recyclerView);
        loader = new PageLoader<>(new TransferRecordList(), true, true);
    }

    @After
    public void tearDown() {
        if (server != null) {
            server.stop(0);
        }
        if (backend != null) {
            backend.stop();
        }
        YsbNet.setModule(null);
    }

    /** A server that answers each page as `pages` says, recording the requests. */
    private void startServer() throws Exception {
        // This uses the same port as BackendServer, so each test starts only one of the two
        // servers.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", URI.create(ApiUrls.domain).getPort()), 0);
        server.createContext("/", exchange -> {
            JsonObject body = new Gson().fromJson(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), JsonObject.class);
            requests.add(body);
            // The pageNo in the request body picks the answer.
            byte[] bytes = answer(body.get("pageNo").getAsInt()).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
    }

    /**
     * Example: with pages {1: 20}, pageNo 1 gives 20 records with status 3, named "op 1-0" to "op
     * 1-19", under code 40001. pageNo 2 is not in the map, so it gets the 40002 answer with the
     * message "no page".
     */
    private String answer(int pageNo) {
        Integer count = pages.get(pageNo);
        if (count == null) {
            return "{\"code\":\"40002\",\"message\":\"no page\"}";
        }
        StringBuilder data = new StringBuilder();
        for (int i = 0; i < count; i++) {
            data.append(i == 0 ? "" : ",").append("{\"status\":3,\"opName\":\"op ").append(pageNo).append('-').append(i).append("\"}");
        }
        return "{\"code\":\"40001\",\"message\":\"ok\",\"data\":[" + data + "]}";
    }

    @Test
    public void loadsPageOneThenPageTwoFromTheBackendWhenScrolledToTheEnd() throws Exception {
        // the backend stand-in holds 25 transfer records of store 1003
        backend = new BackendServer(Paths.get("stubs/backend/data.json"), folder.getRoot().toPath().resolve("state.json"));
        backend.start(URI.create(ApiUrls.domain).getPort());
        storeId = 1003;

        loader.refresh(false);
        awaitStates(1);

        // The first page fills exactly PAGE_SIZE rows, so the list is not yet at its end.
        assertEquals(PageLoader.PAGE_SIZE, adapter.A.size());
        // the rows are bound through TransferRecordAdapter
        TextView opName = recyclerView.getChildAt(0).findViewById(R.id.tv_transfer_record_op_name);
        assertEquals("审核员 1", opName.getText().toString());

        // Scrolling to the last row is what asks for the next page. Nothing calls for it directly.
        recyclerView.scrollToPosition(adapter.getItemCount() - 1);
        awaitStates(2);

        // Page two adds the remaining 25 minus PAGE_SIZE records to the first page's rows.
        assertEquals(25, adapter.A.size());
        assertEquals("审核员 25", ((StoreOpLog) adapter.A.get(24)).opName);
        assertEquals(List.of(PageLoader.STATE_REFRESHED, PageLoader.STATE_LOADED_MORE), states);
        // page 2 was short: the list is at its end and asks for no page 3
        assertEquals(LoadMoreView.STATUS_END, adapter.g_4.getStatus());
    }

    @Test
    public void failedNextPageKeepsTheListAndRefreshReplacesIt() throws Exception {
        startServer();
        // Only page 1 exists, so the request for page 2 gets the error answer.
        pages.put(1, 20);

        loader.refresh(false);
        awaitStates(1);
        recyclerView.scrollToPosition(adapter.getItemCount() - 1);
        awaitStates(2);

        // The second state is the failed load-more. The 20 rows from page 1 stay in place.
        assertEquals(PageLoader.STATE_LOAD_MORE_FAILED, (int) states.get(1));
        assertEquals(LoadMoreView.STATUS_FAIL, adapter.g_4.getStatus());
        assertEquals(20, adapter.A.size());

        // A refresh after the failure starts again from page 1 and replaces the rows instead of
        // adding to them.
        loader.refresh(false);
        awaitStates(3);

        // Requests 0 and 1 were page 1 and the failed page 2, so index 2 is the refresh.
        assertEquals(1, requests.get(2).get("pageNo").getAsInt());
        assertEquals(20, adapter.A.size());
    }

    /**
     * Waits up to 10 seconds, running the main looper. It then asserts that at least count states
     * arrived and no more, so an extra state change that is already delivered also fails the test.
     */
    private void awaitStates(int count) {
        long end = System.currentTimeMillis() + 10_000;
        while (states.size() < count && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        assertTrue("states: " + states, states.size() >= count);
        assertFalse(states.size() > count);
    }

    /** A list of a store's transfer records, paged the way the app's list views page theirs. */
    private class TransferRecordList implements ListRefreshView<StoreOpLog> {
        @Override
        public void loadPage(int pageNo, int pageSize, PageLoader.PageLoadCallback<StoreOpLog> callback) {
            // Only the list argument is passed on, and the single data item is ignored.
            DrugstoreApi.getStoreTypeList(1, storeId, pageNo, pageSize, new RequestCallback<StoreOpLog>() {
                @Override
                public boolean onResponse(ApiResponse<StoreOpLog> response) {
                    return true;
                }

                @Override
                public void onSuccess(String url, StoreOpLog data, List<StoreOpLog> list, String message, String code) {
                    callback.onDataLoaded(list);
                }

                @Override
                public void onFailure(String url, String message, String code) {
                    // Both onFailure and onError go to callback.onError, so PageLoader sees one
                    // kind of failure either way.
                    callback.onError(message);
                }

                @Override
                public void onError(String message) {
                    callback.onError(message);
                }
            });
        }

        @Override
        public BaseListAdapter<?, ?> getAdapter() {
            return adapter;
        }

        @Override
        public PullRefreshLayout getPullRefreshLayout() {
            // This list has no pull-to-refresh layout, and the tests start each refresh by calling
            // loader.refresh.
            return null;
        }

        @Override
        public RecyclerView getRecyclerView() {
            return recyclerView;
        }

        @Override
        public void onRefreshStateChanged(int state) {
        }

        @Override
        public void onLoadMoreStateChanged(int state) {
        }

        @Override
        public void onStateChanged(int state) {
            states.add(state);
        }
    }
}
