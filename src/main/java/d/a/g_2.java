package d.a;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

public abstract class g_2 {

    static {
        TimeUnit.MINUTES.toNanos(Long.getLong("rx2.scheduler.drift-tolerance", 15L));
    }

    public io.reactivex.disposables.Disposable c(Runnable run, long delay, TimeUnit unit) {
        b_2 w = this.a();
        Objects.requireNonNull(run, "run is null");
        a_2 sr = new a_2(run, w);
        w.c(sr, delay, unit);
        return sr;
    }

    public abstract b_2 a();

    public io.reactivex.disposables.Disposable b(Runnable run) {
        return this.c(run, 0L, TimeUnit.NANOSECONDS);
    }

    public static final class a_2 implements io.reactivex.disposables.Disposable, Runnable {
        public final Runnable b;
        public final b_2 c;
        public Thread d;

        public a_2(Runnable task, b_2 worker) {
            this.b = task;
            this.c = worker;
        }

        @Override
        public void run() {
            this.d = Thread.currentThread();

            try {
                this.b.run();
            } finally {
                this.dispose();
                this.d = null;
            }

        }

        @Override
        public boolean isDisposed() {
            return this.c.isDisposed();
        }

        @Override
        public void dispose() {
            // 在自身线程上运行时直接关闭线程型 worker
            if (this.d == Thread.currentThread()) {
                b_2 worker = this.c;
                if ((Object) worker instanceof io.reactivex.internal.schedulers.NewThreadWorker) {
                    ((io.reactivex.internal.schedulers.NewThreadWorker) (Object) worker).shutdown();
                    return;
                }
            }
            this.c.dispose();
        }
    }

    public abstract static class b_2 implements io.reactivex.disposables.Disposable {
        public b_2() {
        }

        public io.reactivex.disposables.Disposable b(Runnable run) {
            return this.c(run, 0L, TimeUnit.NANOSECONDS);
        }

        public abstract io.reactivex.disposables.Disposable c(Runnable run, long delay, TimeUnit unit);

        public long a(TimeUnit unit) {
            return unit.convert(System.currentTimeMillis(), TimeUnit.MILLISECONDS);
        }
    }
}
