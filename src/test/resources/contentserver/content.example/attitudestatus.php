Attitude first
Attitude second
Attitude third
