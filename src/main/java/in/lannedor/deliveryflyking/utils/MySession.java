package in.lannedor.deliveryflyking.utils;

// Sessions are kept by DatabaseHandler; LoginActivity only holds an instance.
public class MySession {
}
