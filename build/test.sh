#!/usr/bin/env bash
# Builds and runs the tests on a clean checkout; installs Debian's aapt and framework-res.apk where they are missing.
set -euo pipefail
cd "$(dirname "$0")/.."
if ! command -v aapt >/dev/null 2>&1 || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  SUDO=""; [ "$(id -u)" -ne 0 ] && SUDO=sudo
  $SUDO apt-get update -q
  $SUDO apt-get install -y -q aapt android-framework-res
fi
exec mvn -B test "$@"
