package com.elvenor.advlib.__remote__.core.proto.utils;

import com.elvenor.advlib.__remote__.utils.LogMan;

public class RunnableFactory {

    /**
     * Logs what Run() throws instead of letting it end the thread.
     */
    public abstract static class SafeRunnable implements Runnable {
        @Override
        public void run() {
            try {
                Run();
            } catch (Throwable e) {
                LogMan.i("SafeRunnable", "run error , msg = " + e);
            }
        }

        public abstract void Run();
    }
}
