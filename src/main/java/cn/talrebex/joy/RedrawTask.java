/*
 * Runnable that invalidates its TouchCanvasView once per run; it does not post itself again.
 */
package cn.talrebex.joy;

/**
 * 用于重绘画布
 *
 *
 */
final class RedrawTask implements Runnable {
    final TouchCanvasView view;

    RedrawTask(TouchCanvasView v) {
        view = v;
    }

    @Override
    public final void run() {
        view.invalidate();
    }
}
