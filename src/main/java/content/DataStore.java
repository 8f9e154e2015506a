package content;

// Type of ApplicationClass.dataStore, which nothing sets or reads.
public class DataStore {
}
