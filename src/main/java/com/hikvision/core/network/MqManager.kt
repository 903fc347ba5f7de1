/*
 * Keeps one RabbitMQ connection shared by three channels: two consumers that hand account and
 * meeting change messages to callbacks, and a publisher that sends a heartbeat every five seconds.
 * initMq must succeed first, because the other suspend methods end early while the connection is
 * null, and runCatching swallows their failures. The isAlive flag links the publish loop with
 * clearConnection, which stops the loop, deletes the per-device queues, closes the channels and
 * then closes the connection. Queue names are a fixed prefix followed by the device id.
 */
package com.hikvision.core.network

import android.util.Log

import com.google.gson.Gson
import com.hikvision.core.entity.Heartbeat
import com.rabbitmq.client.AMQP
import com.rabbitmq.client.BuiltinExchangeType
import com.rabbitmq.client.Channel
import com.rabbitmq.client.Connection
import com.rabbitmq.client.ConnectionFactory
import com.rabbitmq.client.DefaultConsumer
import com.rabbitmq.client.Envelope

import java.nio.charset.Charset

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

@Singleton
class MqManager @Inject constructor() {
    /**
     * Shared by all three channels; set only by initMq and closed and nulled by clearConnection.
     */
    private var connection: Connection? = null
    private var accountChannel: Channel? = null
    private var meetingChannel: Channel? = null
    private var publishChannel: Channel? = null
    /**
     * The meeting queue name is this prefix plus the device id, so device "D1" gives
     * "vcms.vcmsrmq.D1".
     */
    private var meetingQueueName: String = "vcms.vcmsrmq."
    private var accountQueueName: String = "vcas.vcasrmq."
    private val connectionFactory: ConnectionFactory = ConnectionFactory()
    /**
     * Loop condition of publishMq; only clearConnection sets it false, which ends the loop after
     * its current delay.
     */
    private var isAlive = false
    /**
     * Set only by setupMeetingMqConnection; clearConnection uses it to rebuild the names of both
     * the meeting and the account queue.
     */
    private var deviceId = ""
    suspend fun initMq(host: String, port: Int, userName: String, password: String) {
        withContext(Dispatchers.IO) {
            runCatching {
                connectionFactory.setHost(host)
                connectionFactory.setPort(port)
                connectionFactory.setUsername(userName)
                connectionFactory.setPassword(password)
                // A failure here, such as an unreachable host, is swallowed and leaves connection
                // null, so later setup and publish calls do nothing.
                connection = connectionFactory.newConnection()
            }
        }
    }

    /**
     * 推送当前用户存活的状态
     */
    suspend fun publishMq(heartbeat: Heartbeat) {
        // Set before the connection check, so it stays true even when nothing gets published.
        isAlive = true
        withContext(Dispatchers.IO) {
            runCatching {
                val msg = Gson().toJson(heartbeat)
                // Leaving withContext ends the method quietly when initMq has not produced a
                // connection.
                val connection1 = connection ?: return@withContext
                publishChannel = connection1.createChannel(PUBLISH_CHANNEL) ?: return@withContext
                publishChannel?.exchangeDeclare(PUBLISH_EXCHANGE_NAME, BuiltinExchangeType.FANOUT, true)
                while (isAlive) {
                    // A fanout exchange ignores the empty routing key; the same JSON, serialized
                    // once before the loop, is sent on every pass.
                    publishChannel?.basicPublish(
                        PUBLISH_EXCHANGE_NAME,
                        "",
                        null,
                        msg.toByteArray(charset = Charset.forName("UTF-8")))
                    // This call suspends the caller until isAlive turns false or the coroutine is
                    // cancelled, so callers must launch it separately from other work.
                    delay(5000)
                }
            }
        }
    }

    /**
     * 创建账户变化监听的通道
     */
    suspend fun setupAccountMqConnection(
        account: String,
        deviceId: String,
        onSubscribe: (String) -> Unit
    ) {
        withContext(Dispatchers.IO) {
            runCatching {
                accountChannel = connection?.createChannel(ACCOUNT_CHANNEL) ?: return@withContext
                // Shadows the field; the queue is declared non-durable, non-exclusive and not
                // auto-deleted, so it outlives the channel until clearConnection deletes it.
                val accountQueueName = this@MqManager.accountQueueName + deviceId
                accountChannel?.queueDeclare(accountQueueName, false, false, false, null)
                // "#" matches zero or more trailing words, so every key under
                // account.change.<account> reaches this queue.
                accountChannel?.queueBind(
                    accountQueueName,
                    ACCOUNT_EXCHANGE_NAME,
                    "vcas.vcasrmq.account.change.$account.#"
                )
                // Prefetch 1 means the broker sends the next message only after the previous one
                // is acked.
                accountChannel?.basicQos(1)
                val consumer = object : DefaultConsumer(accountChannel) {
                    override fun handleDelivery(
                        consumerTag: String,
                        envelope: Envelope,
                        properties: AMQP.BasicProperties,
                        body: ByteArray
                    ) {
                        Log.d(
                            "MqManager_Account", "exchange is " + envelope.exchange
                                    + ",  routingKey is " + envelope.routingKey
                                    + ", 消费者1收到的：" + String(body)
                        )
                        onSubscribe(String(body))
                        // The ack comes after the callback, so if onSubscribe throws, the message
                        // stays unacknowledged.
                        channel.basicAck(envelope.deliveryTag, false)
                    }
                }
                // autoAck is false because of the manual basicAck in handleDelivery.
                accountChannel?.basicConsume(accountQueueName, false, consumer)
            }
        }
    }

    /**
     * 创建会议变化监听的通道
     */
    suspend fun setupMeetingMqConnection(
        account: String,
        deviceId: String,
        onSubscribe: (String) -> Unit
    ) {
        withContext(Dispatchers.IO) {
            runCatching {
                meetingChannel = connection?.createChannel(MEETING_CHANNEL) ?: return@withContext
                val meetingQueueName1 = meetingQueueName + deviceId
                // Stored so clearConnection can delete both queues later.
                this@MqManager.deviceId = deviceId
                meetingChannel?.queueDeclare(meetingQueueName1, false, false, false, null)
                meetingChannel?.queueBind(
                    meetingQueueName1,
                    MEETING_EXCHANGE_NAME,
                    "vcms.vcmsrmq.conference.$account.#"
                )
                meetingChannel?.basicQos(1)
                val consumer = object : DefaultConsumer(meetingChannel) {
                    override fun handleDelivery(
                        consumerTag: String,
                        envelope: Envelope,
                        properties: AMQP.BasicProperties,
                        body: ByteArray
                    ) {
                        Log.d(
                            "MqManager_Meeting", "exchange is " + envelope.exchange
                                    + ",  routingKey is " + envelope.routingKey
                                    + ", 消费者1收到的：" + String(body)
                        )
                        onSubscribe(String(body))
                        channel.basicAck(envelope.deliveryTag, false)
                    }
                }
                meetingChannel?.basicConsume(meetingQueueName1, false, consumer)
            }
        }
    }

    /**
     * Channels are closed before the connection. Any exception skips the remaining channel steps,
     * but the fields are still reset and the connection is still closed.
     */
    fun clearConnection() {
        // Stops the heartbeat loop before its channel is closed.
        isAlive = false
        try {
            meetingChannel?.queueDelete(meetingQueueName + deviceId)
            meetingChannel?.close()
            // The name is built from the deviceId that the meeting setup stored, not from the
            // argument the account setup received.
            accountChannel?.queueDelete(accountQueueName + deviceId)
            accountChannel?.close()
            publishChannel?.queueDelete(publishChannel.toString() + deviceId)
            publishChannel?.close()
        } catch (e: Exception) {
            Log.e("MqManager", "error:${e.message}")
        } finally {
            meetingChannel = null
            accountChannel = null
            publishChannel = null
            // Connection close is guarded separately, so a channel error above never leaves the
            // connection open.
            if (connection != null) {
                runCatching { connection?.close() }
                    .onFailure { Log.e("MqManager", "error:${it.message}") }
                connection = null
            }
        }
    }

    companion object {
        /**
         * Fixed channel numbers, one per role, passed to createChannel.
         */
        private const val MEETING_CHANNEL = 1
        private const val ACCOUNT_CHANNEL = 2
        private const val PUBLISH_CHANNEL = 3
        /**
         * The conference and account exchanges are not declared here and must already exist on the
         * broker for queueBind to succeed.
         */
        private const val MEETING_EXCHANGE_NAME = "vcms.vcmsrmq.conference"
        private const val ACCOUNT_EXCHANGE_NAME = "vcas.vcasrmq.account"
        private const val PUBLISH_EXCHANGE_NAME = "vcas.vcasrmq.account.heartbeat"
    }
}
