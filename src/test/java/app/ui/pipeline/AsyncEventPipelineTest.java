package app.ui.pipeline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AsyncEventPipelineTest {

    @Test
    public void runsTasksInOrderOffTheMainThreadAndNoneAfterQuit() throws Exception {
        final List<String> ran = new CopyOnWriteArrayList<>();
        final Thread[] worker = new Thread[1];
        final CountDownLatch done = new CountDownLatch(1);
        AsyncEventPipeline pipeline = new AsyncEventPipeline("test-pipeline");
        for (int i = 0; i < 5; i++) {
            final String name = "task" + i;
            pipeline.post(new Runnable() {
                @Override
                public void run() {
                    worker[0] = Thread.currentThread();
                    ran.add(name);
                }
            });
        }
        pipeline.post(new Runnable() {
            @Override
            public void run() {
                done.countDown();
            }
        });
        pipeline.quit();
        pipeline.post(new Runnable() {
            @Override
            public void run() {
                ran.add("after quit");
            }
        });

        done.await(5, TimeUnit.SECONDS);
        Thread.sleep(100);
        assertEquals(List.of("task0", "task1", "task2", "task3", "task4"), ran);
        assertNotSame(Thread.currentThread(), worker[0]);
        assertEquals("test-pipeline", worker[0].getName());
    }
}
