// Stand-in for the desugared-library name of java.util.stream.Stream: hands on to java.*.
package j$.util.stream;

import java.util.function.Function;
import java.util.stream.Collector;

public interface Stream<T> {
  <R> Stream<R> map(Function<? super T, ? extends R> mapper);

  <R, A> R collect(Collector<? super T, A, R> collector);

  static <T> Stream<T> of(java.util.stream.Stream<T> stream) {
    return new Stream<T>() {
      @Override
      public <R> Stream<R> map(Function<? super T, ? extends R> mapper) {
        return of(stream.map(mapper));
      }

      @Override
      public <R, A> R collect(Collector<? super T, A, R> collector) {
        return stream.collect(collector);
      }
    };
  }
}
