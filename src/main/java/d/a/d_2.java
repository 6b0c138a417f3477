package d.a;

import java.io.IOException;

public interface d_2<T> {

   void a(io.reactivex.ObservableEmitter<T> callback) throws IOException;

}
