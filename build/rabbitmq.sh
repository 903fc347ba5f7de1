#!/usr/bin/env bash
# Starts Debian's rabbitmq-server on loopback (127.0.0.1:5672, guest/guest) unless it is running.
set -euo pipefail
command -v rabbitmq-server >/dev/null || { echo "rabbitmq-server is not installed (apt-get install rabbitmq-server)" >&2; exit 1; }
rabbitmqctl -q status >/dev/null 2>&1 && exit 0
export ERL_EPMD_ADDRESS=127.0.0.1
RABBITMQ_NODE_IP_ADDRESS=127.0.0.1 RABBITMQ_SERVER_ADDITIONAL_ERL_ARGS="-kernel inet_dist_use_interface {127,0,0,1}" \
  rabbitmq-server -detached >/dev/null 2>&1 || true
for _ in $(seq 1 60); do
  rabbitmqctl -q status >/dev/null 2>&1 && { echo "rabbitmq-server running on 127.0.0.1:5672"; exit 0; }
  sleep 1
done
echo "rabbitmq-server did not start" >&2
exit 1
