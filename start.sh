#!/usr/bin/env bash
# The start command: ./start.sh [--data FILE] [--steps FILE] [ACTIVITY [KEY=VALUE ...]] [-- STEP ...]
# Under Robolectric, launches the launcher activity (or ACTIVITY with string extras), takes the steps
# ("click ID_OR_TEXT", "type ID=TEXT", "back", "wait MS"), prints each screen's texts and writes PNGs to start-out/.
set -euo pipefail
cd "$(dirname "$0")"
data=stubs/server/data.json steps="" activity="" extras=""
while [ $# -gt 0 ]; do
  case "$1" in
    --data) data=$2; shift 2 ;;
    --steps) steps=$(cat "$2"); shift 2 ;;
    --) shift; for s in "$@"; do steps+=$'\n'"$s"; done; break ;;
    *=*) extras+="$1;"; shift ;;
    *) activity=$1; shift ;;
  esac
done
exec mvn -B -ntp -q test -Dtest=host.StartProgram -Dsurefire.failIfNoSpecifiedTests=false \
  -Dstart.activity="$activity" -Dstart.extras="$extras" -Dstart.steps="$steps" -Dstart.data="$(realpath -m "$data")" \
  -Dstart.out="$PWD/start-out"
