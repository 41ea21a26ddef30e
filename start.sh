#!/usr/bin/env bash
# Builds the suite, starts the score and unlock stand-ins (stubs/server) on loopback, and opens
# DrataTor.jad in MicroEmulator's window with a 128 x 128 screen; the stand-ins end with it.
set -e
cd "$(dirname "$0")"
PORT=${PORT:-18080}
mvn -B -q -DskipTests package dependency:build-classpath -Dmdep.includeScope=test -Dmdep.outputFile=target/emulator.classpath
java stubs/server/standin/StubServers.java "$PORT" &
trap 'kill $! 2>/dev/null' EXIT
java -cp "$(cat target/emulator.classpath)" \
  -Ddratator.scoreUrl="http://127.0.0.1:$PORT/cep/servlet/ScoreHandler" \
  -Ddratator.unlockUrl="http://127.0.0.1:$PORT/u2.aspx" \
  org.microemu.app.Main --resizableDevice 128 128 target/DrataTor.jad
