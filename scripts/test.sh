#!/usr/bin/env bash
# Builds the app and runs every test: installs Debian's aapt, android-framework-res and unzip
# first when they are missing, then runs Maven (extra arguments go to Maven).
set -euo pipefail
cd "$(dirname "$0")/.."
if ! command -v aapt2 >/dev/null || ! command -v unzip >/dev/null \
    || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  sudo=""; [ "$(id -u)" = 0 ] || sudo=sudo
  $sudo apt-get update
  $sudo apt-get install -y aapt android-framework-res unzip
fi
mvn -B -q test "$@"
