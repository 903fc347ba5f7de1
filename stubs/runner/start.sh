#!/usr/bin/env bash
# Starts the app: builds, starts RabbitMQ on loopback when it is installed and not running, then the
# device runner (the backend stand-in is started by the runner) on the script named.
# usage: bash stubs/runner/start.sh SCRIPT [extra mvn args, e.g. -Dbuild.dir=/tmp/b]
set -euo pipefail
cd "$(dirname "$0")/../.."
script="${1:?usage: start.sh SCRIPT}"; shift
if command -v rabbitmq-server >/dev/null; then bash build/rabbitmq.sh; fi
exec mvn test -Dtest=DeviceRunner -Dsurefire.failIfNoSpecifiedTests=false -Dscript="$script" "$@"
