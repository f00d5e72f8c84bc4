#!/usr/bin/env bash
# 서비스와 테스트에 필요한 것을 localhost에서 시작 (이미 떠 있으면 그대로 둠)
cd "$(dirname "$0")"
log_port=$(sed -n 's/^globals.LOGSYTEM_SERVER_DOMAIN=http:\/\/localhost:\([0-9]*\).*/\1/p' ../src/main/resources/conf/globals.properties)
if ! redis-cli -p 6379 ping >/dev/null 2>&1; then
	redis-server --port 6379 --daemonize yes --save '' --logfile /tmp/lulu-redis.log >/dev/null 2>&1
fi
if ! curl -s -o /dev/null http://localhost:$log_port/; then
	nohup node logserver.js >/tmp/lulu-logserver.log 2>&1 </dev/null &
fi
for i in $(seq 50); do
	redis-cli -p 6379 ping >/dev/null 2>&1 && curl -s -o /dev/null http://localhost:$log_port/ && exit 0
	sleep 0.2
done
echo "stubs/start.sh: Redis or the log server did not start" >&2
exit 1
