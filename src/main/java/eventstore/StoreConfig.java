package eventstore;

/** How the store works: it loads at most loadBatchSize events at a time. */
public final class StoreConfig {
    public final int loadBatchSize;

    public StoreConfig(int loadBatchSize) {
        this.loadBatchSize = loadBatchSize;
    }
}
