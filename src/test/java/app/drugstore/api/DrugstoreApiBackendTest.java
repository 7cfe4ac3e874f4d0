/*
 * Runs DrugstoreApi calls over HTTP against BackendServer, which serves seed data from
 * stubs/backend/data.json. Setup starts that server on the port of ApiUrls.domain, opens an
 * activity and installs the app's HTTP module, and teardown undoes both. Answer turns the
 * asynchronous callback into a blocking result by running the main looper until an outcome
 * arrives. One test writes and then reads, which shows that submissions are kept between requests.
 */
package app.drugstore.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import app.config.ApiUrls;
import app.model.store.NewStoreListResp;
import app.model.store.StoreInfo;
import backend.BackendServer;
import cn.pelrino.salesman.base.net.SalesmanBusinessHttpModule;
import cn.pelrino.ysbnet.base.YsbNet;
import framework.model.ApiResponseData;
import lib.framework.net.RequestCallback;
import lib.framework.net.response.ApiResponse;

import java.net.URI;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * DrugstoreApi against the backend stand-in (stubs/backend) on the address that the securityInfo
 * stand-in gives (ApiUrls.domain), with its seed data and submissions kept in a scratch file.
 */
@RunWith(RobolectricTestRunner.class)
public class DrugstoreApiBackendTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        // The state file lives in the rule's folder, which JUnit creates anew for each test, so
        // every test starts from the seed data alone.
        backend = new BackendServer(Paths.get("stubs/backend/data.json"), folder.getRoot().toPath().resolve("state.json"));
        // Only the port is taken from ApiUrls.domain, because that is where the app's requests are
        // sent.
        backend.start(URI.create(ApiUrls.domain).getPort());
        // the app's module reads the answers; its parameters name the screen on top
        Robolectric.buildActivity(Activity.class).setup();
        YsbNet.setModule(new SalesmanBusinessHttpModule());
    }

    @After
    public void stopBackend() {
        backend.stop();
        // Clearing the module after the server stops means a later test does not inherit this
        // test's module.
        YsbNet.setModule(null);
    }

    @Test
    public void drugstoreInfoIsParsedFromTheBackendsData() {
        Answer<StoreInfo> answer = new Answer<>();
        // 1002 is a store id in the seed file, and the assertions below read its fields from
        // there.
        DrugstoreApi.getDrugstoreInfo(1002, answer);

        StoreInfo info = answer.await();
        assertEquals(1002, info.storeId);
        assertEquals("仁和堂药店", info.fullName);
        assertEquals("张伟", info.salesmenUname);
    }

    @Test
    public void submittedPhoneShowsInALaterRead() {
        Answer<ApiResponseData> written = new Answer<>();
        DrugstoreApi.updateKpPhone(3, "13911112222", written);
        // Waiting for the write first makes sure the backend holds the new phone before the list
        // request is made. Without it, the read could overtake the write.
        written.await();

        HashMap<String, Object> params = new HashMap<>();
        params.put("pageNum", 1);
        params.put("pageSize", 10);
        Answer<NewStoreListResp> read = new Answer<>();
        DrugstoreApi.queryList(params, read);

        NewStoreListResp stores = read.await();
        // The seed holds 5 new stores. The entry at index 2 has id 3, the one updated above, so it
        // carries the submitted number.
        assertEquals(5, stores.developNewStoreCount);
        NewStoreListResp.NewStoreInfo store = stores.developNewStoreList.get(2);
        assertEquals(3, store.id);
        assertEquals("13911112222", store.kpPhone);
    }

    /** The callback's outcome: the parsed data once the success arrives on the main thread. */
    private static class Answer<T> implements RequestCallback<T> {
        private T data;
        /**
         * Stays null until one of the callbacks runs. await polls it.
         */
        private String outcome;

        T await() {
            // Polls for up to 10 seconds. Each round runs the tasks queued on the main looper,
            // where the callbacks are delivered.
            long end = System.currentTimeMillis() + 10_000;
            while (outcome == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.yield();
            }
            // Comparing against "success", rather than just testing for null, puts a failure's
            // code and message, or a timeout's null, into the assertion text.
            assertEquals("success", outcome);
            return data;
        }

        @Override
        public boolean onResponse(ApiResponse<T> response) {
            return true;
        }

        @Override
        public void onSuccess(String url, T item, List<T> list, String message, String code) {
            // Only the single item is kept and the list argument is ignored, so this helper fits
            // calls that answer one object.
            data = item;
            outcome = "success";
        }

        @Override
        public void onFailure(String url, String message, String code) {
            outcome = "failure " + code + ": " + message;
        }

        @Override
        public void onError(String message) {
            outcome = "error: " + message;
        }
    }
}
