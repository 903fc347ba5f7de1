// Backend stand-in: publishes the account and meeting changes it makes to RabbitMQ, the way the app's MqManager consumes them.
package backend;

import com.rabbitmq.client.BuiltinExchangeType;
import com.rabbitmq.client.Channel;
import com.rabbitmq.client.Connection;
import com.rabbitmq.client.ConnectionFactory;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Broker settings: system properties backend.mq.host / .port / .user / .password (or the
 * environment BACKEND_MQ_HOST / _PORT / _USER / _PASSWORD); default guest/guest on 127.0.0.1:5672.
 * Both exchanges are topics, declared on connecting, so the app's queue bindings find them.
 * An unreachable broker is logged once; the server keeps serving and retries on the next login or change.
 */
final class MqPublisher {
    static final String ACCOUNT_EXCHANGE = "vcas.vcasrmq.account";
    static final String MEETING_EXCHANGE = "vcms.vcmsrmq.conference";

    final String host = setting("backend.mq.host", "BACKEND_MQ_HOST", "127.0.0.1");
    final int port = Integer.parseInt(setting("backend.mq.port", "BACKEND_MQ_PORT", "5672"));
    final String user = setting("backend.mq.user", "BACKEND_MQ_USER", "guest");
    final String password = setting("backend.mq.password", "BACKEND_MQ_PASSWORD", "guest");

    private final ExecutorService sender = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "backend-mq");
        t.setDaemon(true);
        return t;
    });
    private Connection connection;
    private Channel channel;
    private boolean warned;

    static String setting(String property, String env, String def) {
        String v = System.getProperty(property);
        if (v == null || v.isEmpty()) v = System.getenv(env);
        return v == null || v.isEmpty() ? def : v;
    }

    /** Connects and declares the exchanges if not connected yet; false when the broker can't be reached. */
    synchronized boolean ensureConnected() {
        if (channel != null && channel.isOpen()) return true;
        try {
            ConnectionFactory factory = new ConnectionFactory();
            factory.setHost(host);
            factory.setPort(port);
            factory.setUsername(user);
            factory.setPassword(password);
            factory.setConnectionTimeout(2000);
            connection = factory.newConnection("backend-stand-in");
            channel = connection.createChannel();
            channel.exchangeDeclare(ACCOUNT_EXCHANGE, BuiltinExchangeType.TOPIC, true);
            channel.exchangeDeclare(MEETING_EXCHANGE, BuiltinExchangeType.TOPIC, true);
            if (warned) BackendServer.log("RabbitMQ reachable again at " + host + ":" + port);
            warned = false;
            return true;
        } catch (Exception | LinkageError e) {
            if (!warned) BackendServer.log("RabbitMQ not reachable at " + host + ":" + port + " (" + e + "); serving without it");
            warned = true;
            channel = null;
            return false;
        }
    }

    /** Queues one message; it is sent in order on the publisher's own thread. */
    void publish(String exchange, String routingKey, String json) {
        sender.execute(() -> {
            synchronized (this) {
                if (!ensureConnected()) return;
                try {
                    channel.basicPublish(exchange, routingKey, null, json.getBytes(StandardCharsets.UTF_8));
                    BackendServer.log("MQ " + exchange + " " + routingKey + " " + json);
                } catch (Exception e) {
                    BackendServer.log("MQ publish failed: " + e);
                    channel = null;
                }
            }
        });
    }

    void close() {
        sender.shutdown();
        try {
            sender.awaitTermination(2, java.util.concurrent.TimeUnit.SECONDS);
            synchronized (this) {
                if (connection != null && connection.isOpen()) connection.close();
            }
        } catch (Exception ignored) {
            // closing anyway
        }
    }
}
