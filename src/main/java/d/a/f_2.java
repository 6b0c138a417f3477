package d.a;

public interface f_2<T> {

    /**
     *  回调流
     * @param item 返回结果
     */
    void e(T item);

    /**
     * 回调异常
     * @param e Throwable
     */
    void d(Throwable e);

    /**
     * 回调结束时
     */
    void c();

    /**
     * 回调订阅关系
     * @param disposable 关系
     */
    void g(io.reactivex.disposables.Disposable disposable);
}
