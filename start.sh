#!/usr/bin/env bash
# The start command:
#   ./start.sh [--data FILE] [--config FIELD=VALUE,...] [--deny] [--dns FILE] [--set PROP=VALUE]... [--login USER:PASS] [--server-down] [--steps FILE]
#              [--grant PERMISSION,...] [ACTIVITY_OR_FRAGMENT [KEY=VALUE ...]] [-- STEP ...]
# Starts the stand-in API server (and socket stand-in) on 127.0.0.1 with FILE, points the app at it, sets
# BuildConfig fields, then under Robolectric launches the launcher activity (or ACTIVITY with string extras),
# takes the steps ("click ID_OR_TEXT", "type ID_OR_HINT=TEXT", "scroll ID_OR_TEXT", "back", "wait MS", "push JSON", "swipe up|down",
# "webfail", "open ACTIVITY [KEY=VALUE ...]", "js NAME.METHOD(ARG)": a page's call of a WebView's JS interface; "publish ANCHOR_ID JSON": to the room's MQTT topic; "{host}"
# in an extra: the API server), answers permission
# requests (granted, or denied with --deny); --dns starts the DNS stand-in for GalvoZa with FILE;
# --login puts the member's install token on the clipboard (auto-login), or logs a screen started by name in;
# --grant gives the app those permissions; a fragment class starts in a plain host activity; --server-down stops the API
# server before launch; prints each screen's texts and writes PNGs to start-out/.
set -euo pipefail
cd "$(dirname "$0")"
data=stubs/server/data.json steps="" activity="" extras="" config="" perms=grant dns="" props=()
while [ $# -gt 0 ]; do
  case "$1" in
    --data) data=$2; shift 2 ;;
    --steps) steps=$(cat "$2"); shift 2 ;;
    --config) config=$2; shift 2 ;;
    --deny) perms=deny; shift ;;
    --dns) dns=$(realpath "$2"); shift 2 ;;
    --set) props+=("-D$2"); shift 2 ;;
    --login) props+=("-Dstart.login=$2"); shift 2 ;;
    --grant) props+=("-Dstart.grant=$2"); shift 2 ;;
    --server-down) props+=("-Dstart.down=true"); shift ;;
    --) shift; for s in "$@"; do steps+=$'\n'"$s"; done; break ;;
    *=*) extras+="$1;"; shift ;;
    *) activity=$1; shift ;;
  esac
done
exec mvn -B -ntp -q test -Dtest=host.StartProgram -Dsurefire.failIfNoSpecifiedTests=false \
  -Dstart.activity="$activity" -Dstart.extras="$extras" -Dstart.steps="$steps" -Dstart.data="$(realpath -m "$data")" \
  -Dstart.config="$config" -Dstart.permissions="$perms" -Dstart.dns="$dns" "${props[@]}" \
  -Dstart.out="$PWD/start-out"
