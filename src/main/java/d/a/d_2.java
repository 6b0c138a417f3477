package d.a;

import java.io.IOException;

public interface d_2<T> {

   void a(c_2<T> callback) throws IOException;

}
