#!/usr/bin/env bash
# Starts the app under Robolectric from its launcher intent. Usage: ./start.sh [local | H5 address] [png path]
cd "$(dirname "$0")"
exec mvn -q -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false \
  -Dmaven.test.redirectTestOutputToFile=false -Dstart.h5="${1:-}" -Dstart.png="${2:-target/start-screen.png}"
