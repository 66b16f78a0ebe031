package eventstore;

/** Work done on the store's database. */
public interface StoreFunction {
    Object apply(Object database);
}
