/*
 * Stand-in for Firebase Cloud Messaging: its service and the project's keys can't be had here.
 * It only keeps the topics the app subscribes to; no message is ever received.
 */
package com.google.firebase.messaging;

import java.util.Set;
import java.util.concurrent.ConcurrentSkipListSet;

public class FirebaseMessaging {

	private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

	private final Set<String> topics = new ConcurrentSkipListSet<>();

	public static FirebaseMessaging getInstance() {
		return INSTANCE;
	}

	public void subscribeToTopic(String topic) {
		topics.add(topic);
	}

	public Set<String> getTopics() {
		return topics;
	}
}
