#!/usr/bin/env bash
# The start command: builds the app and runs it under Robolectric from the manifest's launcher
# activity, with the stand-ins of stubs/ running (src/test/java/net/jalvinex/wansviewplus/StartApp.java).
# Steps, one per argument (README, Start): tap:ID_NAME_OR_TEXT  type:ID_NAME_OR_LABEL=TEXT  swipe:left|right
#   (tap:NAME@TEXT: the NAME in the row showing TEXT)  scroll:NAME_OR_TEXT  hold:NAME move:NAME release
#   slide:ID_NAME=VALUE  tap:NAME#DAY  draw:NAME=DOTS  allow|deny  notification  back  wifi:SSID  reopen  wait:MS  idle
#   (steps for the world, the cameras and the cloud, go to StartCameras.java and StartCloud.java)
# Prints the screens after each step (target/start/screens.txt); pictures where Robolectric can draw.
set -euo pipefail
cd "$(dirname "$0")/.."
if ! command -v aapt >/dev/null 2>&1 || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  SUDO=""; [ "$(id -u)" -ne 0 ] && SUDO=sudo
  $SUDO apt-get update -q
  $SUDO apt-get install -y -q aapt android-framework-res
fi
[ $# -eq 0 ] && set -- wait:5000
START_STEPS="$(printf '%s\n' "$@")"; export START_STEPS
GRAPHICS=LEGACY   # Robolectric's native graphics ship for Linux x86_64 and macOS
case "$(uname -s)/$(uname -m)" in Linux/x86_64|Darwin/*) GRAPHICS=NATIVE;; esac
mkdir -p target/start; rm -f target/start/*
if mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false \
    -Drobolectric.graphicsMode=$GRAPHICS >target/start/mvn.log 2>&1; then
  cat target/start/screens.txt
else
  cat target/start/screens.txt 2>/dev/null || true
  tail -n 60 target/start/mvn.log; exit 1
fi
